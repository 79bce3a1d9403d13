/*
 * Wraps a DOM NamedNodeMap so callers walk an element's attributes by index, each as an
 * XmlAttribute.
 */
package com.daltenex.ltxmllib16.dom;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

/**
 * The attributes of an element, namespace declarations included.
 */
public class XmlAttributeList
{
	private final XmlElement owner;
	private final NamedNodeMap attributes;

	XmlAttributeList(XmlElement owner, NamedNodeMap attributes)
	{
		this.owner = owner;
		this.attributes = attributes;
	}

	public int getLength()
	{
		return attributes.getLength();
	}

	public XmlAttribute getItem(int index)
	{
		// Each call makes a new wrapper, and owner supplies the path that getXPath extends.
		return new XmlAttribute(owner, (Attr) attributes.item(index));
	}
}
