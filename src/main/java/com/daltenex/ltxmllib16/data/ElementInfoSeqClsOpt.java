package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * An optional child class in a sequence or all group.
 */
public class ElementInfoSeqClsOpt extends ElementInfoItem
{
	/**
	 * @param cls
	 *            the child's class, created through its constructor that takes the element name
	 */
	public ElementInfoSeqClsOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate, Class<?> cls)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, cls, null, false, true);
	}
}
