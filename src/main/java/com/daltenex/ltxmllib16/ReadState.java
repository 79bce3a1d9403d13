package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlElement;

/**
 * The position reached while a choice is read: the number of items read so far and the next
 * element to read.
 */
public class ReadState
{
	public long elementsRead;

	public XmlElement xmlChild;
}
