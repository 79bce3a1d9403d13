package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * An optional child class in a choice.
 */
public class ElementInfoChoiceClsOpt extends ElementInfoItem
{
	/**
	 * @param cls
	 *            the child's class, created through its constructor that takes the element name
	 */
	public ElementInfoChoiceClsOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate, Class<?> cls)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, cls, null, false, false);
	}
}
