package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlAttribute;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.lang.reflect.Method;

/**
 * Describes one attribute of a generated class: how its value is got, set and converted. The
 * primitive form converts through Conversions and checks the restrictions before writing; the
 * enum form converts through the parse and format methods.
 */
public class AttributeInfo
{
	public String AttributeName;

	public String AttributeNamespace;

	private boolean m_required;
	private Method m_GetDelegate;
	private Method m_SetDelegate;
	private Method m_specifiedHasDelegate;
	private Method m_parseDelegate;
	private Method m_formatDelegate;
	private Conversions.ConversionType m_conversionType;
	private String m_format;
	private WhitespaceRule m_whitespaceRule;
	private PrimitiveRestrictions m_restrictions;
	private String m_defaultValue;

	/**
	 * Primitive form. specifiedHasDelegate may be null for an attribute that is always written.
	 */
	public AttributeInfo(String attributeName, String attributeNamespace, boolean required, Method GetDelegate,
			Method SetDelegate, Method specifiedHasDelegate, Conversions.ConversionType baseType, String format,
			WhitespaceRule whitespaceRule, PrimitiveRestrictions restrictions, String defaultString)
	{
		this.AttributeName = attributeName;
		this.AttributeNamespace = attributeNamespace;
		this.m_required = required;
		this.m_GetDelegate = GetDelegate;
		this.m_SetDelegate = SetDelegate;
		this.m_specifiedHasDelegate = specifiedHasDelegate;
		this.m_conversionType = baseType;
		this.m_format = format;
		this.m_whitespaceRule = whitespaceRule;
		this.m_restrictions = restrictions;
		this.m_defaultValue = defaultString;
	}

	/**
	 * Enum form: the text is converted through the parse and format delegates.
	 */
	public AttributeInfo(String attributeName, String attributeNamespace, boolean required, Method GetDelegate,
			Method SetDelegate, Method specifiedHasDelegate, Method parseDelegate, Method formatDelegate,
			String defaultString)
	{
		this(attributeName, attributeNamespace, required, GetDelegate, SetDelegate, specifiedHasDelegate,
				Conversions.ConversionType.TYPE_STRING, null, WhitespaceRule.NONE, null, defaultString);
		this.m_parseDelegate = parseDelegate;
		this.m_formatDelegate = formatDelegate;
	}

	/**
	 * Writes the attribute when it has a value. A value equal to the default is left out while
	 * default values are not written.
	 */
	public void attributeToXml(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws Exception
	{
		if ((m_specifiedHasDelegate != null) && !(Boolean) Util.InvokeMethod(m_specifiedHasDelegate, thisObject))
		{
			return;
		}

		Object value = Util.InvokeMethod(m_GetDelegate, thisObject);

		if (value == null)
		{
			return;
		}

		String text;
		if (m_formatDelegate != null)
		{
			text = (String) Util.InvokeMethod(m_formatDelegate, new Object[] { value });
		}
		else
		{
			l.a(AttributeName, value, m_conversionType, m_restrictions);
			text = Conversions.toString(m_conversionType, value, m_format);
		}

		if (!context.getWriteDefaultElementValues() && text.equals(m_defaultValue))
		{
			return;
		}

		xmlWriter.writeAttributeString(AttributeName, AttributeNamespace, text, m_conversionType);
	}

	/**
	 * True when the attribute is this one and its value was set on the object.
	 */
	public boolean attributeFromXml(SerializationContext context, XmlObjectBase thisObject, XmlAttribute attribute)
			throws Exception
	{
		if (!attribute.getLocalName().equals(AttributeName))
		{
			return false;
		}

		String namespace = (attribute.getNamespaceURI() == null) ? "" : attribute.getNamespaceURI();
		if (!context.getIgnoreNamespaces()
				&& !namespace.equals((AttributeNamespace == null) ? "" : AttributeNamespace))
		{
			return false;
		}

		Object value;
		if (m_parseDelegate != null)
		{
			value = Util.InvokeMethod(m_parseDelegate, new Object[] { attribute.getValue() });
		}
		else
		{
			value = Conversions.fromString(m_conversionType, attribute.getValue(), m_whitespaceRule);
		}

		Util.InvokeMethod(m_SetDelegate, thisObject, new Object[] { value });
		return true;
	}

	/**
	 * Throws when a required attribute was not present.
	 */
	public void validate(SerializationContext context, boolean present) throws LtValidationException
	{
		if (m_required && !present)
		{
			throw new LtValidationException("The mandatory attribute [" + AttributeName + "] is missing.", null);
		}
	}
}
