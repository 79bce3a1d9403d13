package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.IOException;

/**
 * An untyped element, such as one an xs:any holds. It keeps the element it was read from and
 * writes it back out unchanged.
 */
public class Element extends XmlObjectBase
{
	private static final long serialVersionUID = 16L;

	private XmlElement element;

	public Element(String elementName)
	{
		_elementName = elementName;
	}

	@Override
	public XmlObjectBase getBase()
	{
		return this;
	}

	@Override
	public String getTargetNamespace()
	{
		return getNamespace();
	}

	/**
	 * The namespace of the element read, "" when there is none.
	 */
	@Override
	public String getNamespace()
	{
		if ((element == null) || (element.getNamespaceURI() == null))
		{
			return "";
		}
		return element.getNamespaceURI();
	}

	/**
	 * Writes nothing until an element has been read.
	 */
	@Override
	protected void toXml(XmlWriter xmlOutWriter, boolean isRootElement, String namespace, SerializationContext context,
			boolean beAggressive) throws LtException, IOException
	{
		if (element != null)
		{
			xmlOutWriter.writeNode(element.getNode());
		}
	}

	/**
	 * Keeps current with all its content, so nothing is left to read.
	 */
	@Override
	protected XmlElement fromXml(XmlElement current, XmlElement child, SerializationContext context,
			boolean beAggressive) throws LtException
	{
		element = current;
		_elementName = current.getLocalName();
		return null;
	}
}
