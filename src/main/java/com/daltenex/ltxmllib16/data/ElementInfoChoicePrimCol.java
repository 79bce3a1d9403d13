package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A collection of primitives (an XmlTypeCollection) in a choice.
 */
public class ElementInfoChoicePrimCol extends ElementInfoItem
{
	public ElementInfoChoicePrimCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, null, true, false);
	}
}
