package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A collection of primitives (an XmlTypeCollection) in a sequence or all group.
 */
public class ElementInfoSeqPrimCol extends ElementInfoItem
{
	public ElementInfoSeqPrimCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, null, true, true);
	}
}
