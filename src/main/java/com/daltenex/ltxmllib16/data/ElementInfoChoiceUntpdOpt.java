package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.Element;

import java.lang.reflect.Method;

/**
 * An optional untyped element (any element) in a choice.
 */
public class ElementInfoChoiceUntpdOpt extends ElementInfoItem
{
	public ElementInfoChoiceUntpdOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, Element.class, null, false, false);
	}
}
