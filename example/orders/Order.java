package orders;

import com.daltenex.ltxmllib16.AttributeInfo;
import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.ParentElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlGeneratedClass;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlTypeCollection;
import com.daltenex.ltxmllib16.data.ElementInfoSeqClsMnd;
import com.daltenex.ltxmllib16.data.ElementInfoSeqEnumMnd;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimCol;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimOpt;

/**
 * The element Order, as a generator emits it for the example schema: the attribute id, then the
 * sequence Number, Note (optional), Status, Customer, Tag (0 to 5) and Payment.
 */
public class Order extends XmlGeneratedClass
{
	public static final String NS = "urn:example:orders";

	private int id;
	private String number;
	private String note;
	private Status status;
	private Customer customer;
	private XmlTypeCollection<String> tags;
	private Payment payment;

	public Order()
	{
		this("Order");
	}

	public Order(String elementName)
	{
		setElementName(elementName);
		init();
	}

	@Override
	protected void init()
	{
		id = 0;
		number = "";
		note = null;
		status = Status.OPEN;
		customer = new Customer("Customer");
		tags = new XmlTypeCollection<String>("Tag", NS, ConversionType.TYPE_STRING, 0, 5, null, WhitespaceRule.COLLAPSE,
				null);
		payment = new Payment("Payment");
	}

	public int getId()
	{
		return id;
	}

	public void setId(int value)
	{
		id = value;
	}

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String value)
	{
		number = value;
	}

	public String getNote()
	{
		return note;
	}

	public void setNote(String value)
	{
		note = value;
	}

	public boolean isValidNote()
	{
		return note != null;
	}

	public Status getStatus()
	{
		return status;
	}

	public void setStatus(Status value)
	{
		status = value;
	}

	public Customer getCustomer()
	{
		return customer;
	}

	public void setCustomer(Customer value)
	{
		customer = value;
	}

	public XmlTypeCollection<String> getTags()
	{
		return tags;
	}

	public Payment getPayment()
	{
		return payment;
	}

	public void setPayment(Payment value)
	{
		payment = value;
	}

	@Override
	public XmlObjectBase getBase()
	{
		return this;
	}

	@Override
	public String getNamespace()
	{
		return NS;
	}

	@Override
	public String getTargetNamespace()
	{
		return NS;
	}

	@Override
	protected ParentElementInfo getClassInfo() throws Exception
	{
		return new ParentElementInfo(XmlElementGroupType.SEQUENCE, XmlElementType.ELEMENT, "Order", NS, false, null,
				null, ConversionType.TYPE_NONE, null, false, true);
	}

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] {
				new ElementInfoSeqPrimMnd("Number", NS, findGetterMethod("orders.Order", "getNumber"),
						findSetterMethod("orders.Order", "setNumber", "java.lang.String"), null, null, null,
						ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null, null),
				new ElementInfoSeqPrimOpt("Note", NS, findGetterMethod("orders.Order", "getNote"),
						findSetterMethod("orders.Order", "setNote", "java.lang.String"),
						findGetterMethod("orders.Order", "isValidNote"), null, null, ConversionType.TYPE_STRING, null,
						WhitespaceRule.PRESERVE, null, null),
				new ElementInfoSeqEnumMnd("Status", NS, findGetterMethod("orders.Order", "getStatus"),
						findSetterMethod("orders.Order", "setStatus", "orders.Status"), null, null, null,
						getEnumFromString("orders.Status", "Status"), getEnumToString("orders.Status", "Status"), null),
				new ElementInfoSeqClsMnd("Customer", NS, findGetterMethod("orders.Order", "getCustomer"),
						findSetterMethod("orders.Order", "setCustomer", "orders.Customer"), Customer.class),
				new ElementInfoSeqPrimCol("Tag", NS, findGetterMethod("orders.Order", "getTags")),
				new ElementInfoSeqClsMnd("Payment", NS, findGetterMethod("orders.Order", "getPayment"),
						findSetterMethod("orders.Order", "setPayment", "orders.Payment"), Payment.class) };
	}

	@Override
	protected AttributeInfo[] getClassAttributeInfo() throws Exception
	{
		return new AttributeInfo[] { new AttributeInfo("id", "", true, findGetterMethod("orders.Order", "getId"),
				findSetterMethod("orders.Order", "setId", "int"), null, ConversionType.TYPE_I4, null,
				WhitespaceRule.COLLAPSE, null, null) };
	}
}
