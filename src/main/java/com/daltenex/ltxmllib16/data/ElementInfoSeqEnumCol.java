package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * A collection of enums (an XmlEnumCollection) in a sequence or all group.
 */
public class ElementInfoSeqEnumCol extends ElementInfoItem
{
	public ElementInfoSeqEnumCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, null, true, true);
	}
}
