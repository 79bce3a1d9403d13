/*
 * Maps an element with simple content: the class info binds the element's own text to value as a
 * decimal, there are no child elements, and currency is its one attribute, in no namespace with
 * whitespace collapsed. init, called from Generated's constructor, clears both fields.
 */
package model;

import com.daltenex.ltxmllib16.AttributeInfo;
import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.ParentElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;

import java.math.BigDecimal;

/** Simple content: a decimal value with the attribute currency. */
public class Amount extends Generated
{
	private BigDecimal value;
	private String currency;

	public Amount(String elementName)
	{
		super(elementName, XmlElementGroupType.SEQUENCE);
	}

	public Amount()
	{
		this("Amount");
	}

	@Override
	protected void init()
	{
		value = null;
		currency = null;
	}

	public BigDecimal getValue() { return value; }
	public void setValue(BigDecimal v) { value = v; }
	public String getCurrency() { return currency; }
	public void setCurrency(String v) { currency = v; }

	@Override
	protected ParentElementInfo getClassInfo() throws Exception
	{
		// Unlike Generated's default info, this one carries the value getter, setter and
		// TYPE_DECIMAL; the element name comes from the constructor, "Amount" by default.
		return new ParentElementInfo(XmlElementGroupType.SEQUENCE, XmlElementType.ELEMENT, getElementName(), NS, false,
				getter("getValue"), setter("setValue", "java.math.BigDecimal"), ConversionType.TYPE_DECIMAL, null, false,
				true);
	}

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[0];
	}

	@Override
	protected AttributeInfo[] getClassAttributeInfo() throws Exception
	{
		return new AttributeInfo[] { new AttributeInfo("currency", "", false, getter("getCurrency"),
				setter("setCurrency", "java.lang.String"), null, ConversionType.TYPE_STRING, null,
				WhitespaceRule.COLLAPSE, null, null) };
	}
}
