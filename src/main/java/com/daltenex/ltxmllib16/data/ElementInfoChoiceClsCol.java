package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A collection of child classes (an XmlObjectBaseCollection) in a choice.
 */
public class ElementInfoChoiceClsCol extends ElementInfoItem
{
	public ElementInfoChoiceClsCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, null, true, false);
	}
}
