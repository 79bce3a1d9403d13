package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A collection of abstract classes, each created through the class factory, in a choice.
 */
public class ElementInfoChoiceAbsClsCol extends ElementInfoItem
{
	/**
	 * @param classFactory
	 *            the method getClassFactoryCreateMethod found, which creates each concrete class
	 */
	public ElementInfoChoiceAbsClsCol(String elementName, String elementNamespace, Method GetDelegate, Method classFactory)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, classFactory, true, false);
	}
}
