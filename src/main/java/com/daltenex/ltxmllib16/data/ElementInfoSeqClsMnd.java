package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A mandatory child class in a sequence or all group.
 */
public class ElementInfoSeqClsMnd extends ElementInfoItem
{
	/**
	 * @param cls
	 *            the child's class, created through its constructor that takes the element name
	 */
	public ElementInfoSeqClsMnd(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate, Class<?> cls)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, cls, null, false, false);
	}
}
