package orders;

import com.daltenex.ltxmllib16.AttributeInfo;
import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.ParentElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlGeneratedClass;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.data.ElementInfoChoicePrimOpt;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;

import java.math.BigDecimal;

/**
 * The complex type Payment: a choice of Card (a card number) or Cash (an amount), example schema.
 */
public class Payment extends XmlGeneratedClass
{
	private String card;
	private BigDecimal cash;
	private String choiceSelectedElement;

	public Payment()
	{
		this("Payment");
	}

	public Payment(String elementName)
	{
		setElementName(elementName);
		init();
	}

	@Override
	protected void init()
	{
		card = null;
		cash = null;
		choiceSelectedElement = "";
	}

	public String getCard()
	{
		return card;
	}

	public void setCard(String value) throws LtInvalidStateException
	{
		choiceSelectedElement = choice_SelectElement("Card", value, choiceSelectedElement);
		card = value;
	}

	public boolean isValidCard()
	{
		return choiceSelectedElement.equals("Card");
	}

	public BigDecimal getCash()
	{
		return cash;
	}

	public void setCash(BigDecimal value) throws LtInvalidStateException
	{
		choiceSelectedElement = choice_SelectElement("Cash", value, choiceSelectedElement);
		cash = value;
	}

	public boolean isValidCash()
	{
		return choiceSelectedElement.equals("Cash");
	}

	public String getChoiceSelectedElement()
	{
		return choiceSelectedElement;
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
		return new ParentElementInfo(XmlElementGroupType.CHOICE, XmlElementType.ELEMENT, "Payment", Order.NS, false,
				null, null, ConversionType.TYPE_NONE, null, false, true);
	}

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] {
				new ElementInfoChoicePrimOpt("Card", Order.NS, findGetterMethod("orders.Payment", "getCard"),
						findSetterMethod("orders.Payment", "setCard", "java.lang.String"),
						findGetterMethod("orders.Payment", "isValidCard"), null, null, ConversionType.TYPE_STRING, null,
						WhitespaceRule.COLLAPSE, null, null),
				new ElementInfoChoicePrimOpt("Cash", Order.NS, findGetterMethod("orders.Payment", "getCash"),
						findSetterMethod("orders.Payment", "setCash", "java.math.BigDecimal"),
						findGetterMethod("orders.Payment", "isValidCash"), null, null, ConversionType.TYPE_DECIMAL,
						null, WhitespaceRule.COLLAPSE, null, null) };
	}

	@Override
	protected AttributeInfo[] getClassAttributeInfo() throws Exception
	{
		return new AttributeInfo[0];
	}
}
