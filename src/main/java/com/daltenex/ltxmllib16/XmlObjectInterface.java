package com.daltenex.ltxmllib16;

/**
 * Implemented by every object that is written as XML; getBase gives the object that holds the
 * data.
 */
public interface XmlObjectInterface
{
	public XmlObjectBase getBase();
}
