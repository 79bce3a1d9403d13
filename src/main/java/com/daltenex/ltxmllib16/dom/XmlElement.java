package com.daltenex.ltxmllib16.dom;

import com.daltenex.ltxmllib16.SerializationContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of a parsed document. Each call that moves to another element returns a new
 * XmlElement, so the same one is only ever handed on, never looked up again.
 */
public class XmlElement
{
	private final Element element;

	XmlElement(Element element)
	{
		this.element = element;
	}

	/**
	 * The DOM element, for copying it out unchanged.
	 */
	public Element getNode()
	{
		return element;
	}

	public XmlElement getFirstChildElement()
	{
		return nextElement(element.getFirstChild());
	}

	/**
	 * null past the last element.
	 */
	public XmlElement getNextSiblingElement()
	{
		return nextElement(element.getNextSibling());
	}

	private static XmlElement nextElement(Node node)
	{
		while ((node != null) && (node.getNodeType() != Node.ELEMENT_NODE))
		{
			node = node.getNextSibling();
		}

		return (node == null) ? null : new XmlElement((Element) node);
	}

	/**
	 * The qualified name, such as "ns:Order".
	 */
	public String getName()
	{
		return element.getNodeName();
	}

	public String getLocalName()
	{
		return element.getLocalName();
	}

	/**
	 * null when the element is in no namespace.
	 */
	public String getNamespaceURI()
	{
		return element.getNamespaceURI();
	}

	/**
	 * The text and CDATA content directly inside the element.
	 */
	public String getElementText()
	{
		StringBuilder sb = new StringBuilder();

		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if ((node.getNodeType() == Node.TEXT_NODE) || (node.getNodeType() == Node.CDATA_SECTION_NODE))
			{
				sb.append(node.getNodeValue());
			}
		}

		return sb.toString();
	}

	public String getElementText(SerializationContext context)
	{
		return getElementText();
	}

	public XmlAttributeList getAttributes()
	{
		return new XmlAttributeList(this, element.getAttributes());
	}

	/**
	 * A path such as "/Order/Line[2]"; the position is given where siblings share the name.
	 */
	public String getXPath()
	{
		StringBuilder path = new StringBuilder();

		for (Node node = element; node instanceof Element; node = node.getParentNode())
		{
			int position = 1;

			for (Node sibling = node.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling())
			{
				if (sibling.getNodeName().equals(node.getNodeName()))
					position++;
			}

			int count = position;
			for (Node sibling = node.getNextSibling(); sibling != null; sibling = sibling.getNextSibling())
			{
				if (sibling.getNodeName().equals(node.getNodeName()))
					count++;
			}

			path.insert(0, "/" + node.getNodeName() + ((count > 1) ? "[" + position + "]" : ""));
		}

		return path.toString();
	}
}
