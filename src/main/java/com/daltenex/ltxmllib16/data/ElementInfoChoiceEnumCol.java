package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A collection of enums (an XmlEnumCollection) in a choice.
 */
public class ElementInfoChoiceEnumCol extends ElementInfoItem
{
	public ElementInfoChoiceEnumCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, null, true, false);
	}
}
