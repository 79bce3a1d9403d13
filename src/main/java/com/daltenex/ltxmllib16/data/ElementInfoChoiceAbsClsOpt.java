package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * An optional abstract class, created through the class factory, in a choice.
 */
public class ElementInfoChoiceAbsClsOpt extends ElementInfoItem
{
	/**
	 * @param classFactory
	 *            the method getClassFactoryCreateMethod found, which creates the concrete class
	 */
	public ElementInfoChoiceAbsClsOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method classFactory)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, null, classFactory, false, false);
	}
}
