package com.daltenex.ltxmllib16.dom;

import com.daltenex.ltxmllib16.SerializationContext;

import org.w3c.dom.Attr;

/**
 * An attribute of a parsed element.
 */
public class XmlAttribute
{
	private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
	private static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

	private final XmlElement owner;
	private final Attr attribute;

	XmlAttribute(XmlElement owner, Attr attribute)
	{
		this.owner = owner;
		this.attribute = attribute;
	}

	public String getValue()
	{
		return attribute.getValue();
	}

	public String getLocalName()
	{
		return attribute.getLocalName();
	}

	/**
	 * null when the attribute is in no namespace.
	 */
	public String getNamespaceURI()
	{
		return attribute.getNamespaceURI();
	}

	public String getXPath()
	{
		return owner.getXPath() + "/@" + attribute.getName();
	}

	/**
	 * True for an xmlns or xmlns:prefix declaration, and for the XMLSchema-instance attributes
	 * other than nil (type, schemaLocation, noNamespaceSchemaLocation), which belong to XML Schema
	 * rather than to the class.
	 */
	public boolean isNamespaceAttribute(SerializationContext context)
	{
		return XMLNS_NAMESPACE.equals(attribute.getNamespaceURI())
				|| (XSI_NAMESPACE.equals(attribute.getNamespaceURI()) && !"nil".equals(attribute.getLocalName()));
	}

	/**
	 * True for xsi:nil, or for any nil attribute while the context ignores namespaces.
	 */
	public boolean isNilAttribute(SerializationContext context)
	{
		return "nil".equals(attribute.getLocalName())
				&& (XSI_NAMESPACE.equals(attribute.getNamespaceURI()) || context.getIgnoreNamespaces());
	}
}
