package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * A collection of enums (an XmlEnumCollection) in a sequence or all group.
 */
public class ElementInfoSeqEnumCol extends ElementInfoItem
{
	public ElementInfoSeqEnumCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, null);
	}

	@Override
	protected boolean elementToXml(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws Exception
	{
		return elementToXmlCol(context, thisObject, xmlWriter);
	}

	@Override
	protected XmlReturn elementFromXml(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, String base,
			XmlObjectBase.XmlElementType elementState) throws Exception
	{
		return elementFromXmlCol(context, thisObject, rootParentElement, rootElement, false);
	}

	/**
	 * An all group is complete when the collection holds min occurs items.
	 */
	@Override
	protected boolean validate(SerializationContext context, XmlObjectBase thisObject, boolean IsInner,
			boolean CheckAll) throws Exception
	{
		return IsInner || validateCol(thisObject);
	}
}
