package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A collection of child classes (an XmlObjectBaseCollection) in a sequence or all group.
 */
public class ElementInfoSeqClsCol extends ElementInfoItem
{
	public ElementInfoSeqClsCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, null, true, true);
	}
}
