package orders;

import com.daltenex.ltxmllib16.AttributeInfo;
import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.ParentElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlGeneratedClass;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;

/**
 * The complex type Customer: a sequence holding Name (example schema).
 */
public class Customer extends XmlGeneratedClass
{
	private String name;

	public Customer()
	{
		this("Customer");
	}

	public Customer(String elementName)
	{
		setElementName(elementName);
		init();
	}

	@Override
	protected void init()
	{
		name = "";
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	@Override
	public XmlObjectBase getBase()
	{
		return this;
	}

	@Override
	public String getNamespace()
	{
		return Order.NS;
	}

	@Override
	public String getTargetNamespace()
	{
		return Order.NS;
	}

	@Override
	protected ParentElementInfo getClassInfo() throws Exception
	{
		return new ParentElementInfo(XmlElementGroupType.SEQUENCE, XmlElementType.ELEMENT, "Customer", Order.NS, false,
				null, null, ConversionType.TYPE_NONE, null, false, true);
	}

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] {
				new ElementInfoSeqPrimMnd("Name", Order.NS, findGetterMethod("orders.Customer", "getName"),
						findSetterMethod("orders.Customer", "setName", "java.lang.String"), null, null, null,
						ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null, null) };
	}

	@Override
	protected AttributeInfo[] getClassAttributeInfo() throws Exception
	{
		return new AttributeInfo[0];
	}
}
