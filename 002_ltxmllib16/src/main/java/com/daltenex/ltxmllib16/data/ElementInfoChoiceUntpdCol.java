package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.Element;
import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * A collection of untyped elements in a choice.
 */
public class ElementInfoChoiceUntpdCol extends ElementInfoItem
{
	public ElementInfoChoiceUntpdCol(String elementName, String elementNamespace, Method GetDelegate)
	{
		super(elementName, elementNamespace, GetDelegate, null, Element.class, null);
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
		return elementFromXmlCol(context, thisObject, rootParentElement, rootElement, true);
	}
}
