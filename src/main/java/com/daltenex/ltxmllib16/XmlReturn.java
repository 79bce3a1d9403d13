package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlElement;

/**
 * What an ElementInfo read returns: the next element to read, and whether the item was read.
 */
public class XmlReturn
{
	public XmlElement XmlChild;

	public boolean Result;

	public XmlReturn(XmlElement child, boolean result)
	{
		this.XmlChild = child;
		this.Result = result;
	}
}
