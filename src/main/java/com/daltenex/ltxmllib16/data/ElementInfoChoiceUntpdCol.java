package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.Element;

import java.lang.reflect.Method;

/**
 * A collection of untyped elements in a choice.
 */
public class ElementInfoChoiceUntpdCol extends ElementInfoItem
{
	public ElementInfoChoiceUntpdCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, Element.class, null, true, false);
	}
}
