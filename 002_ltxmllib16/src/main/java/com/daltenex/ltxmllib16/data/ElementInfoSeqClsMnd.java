package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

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
		super(elementName, elementNamespace, GetDelegate, SetDelegate, cls, null);
	}

	@Override
	protected boolean elementToXml(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws Exception
	{
		return elementToXmlCls(context, thisObject, xmlWriter, false);
	}

	@Override
	protected XmlReturn elementFromXml(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, String base,
			XmlObjectBase.XmlElementType elementState) throws Exception
	{
		return elementFromXmlCls(context, thisObject, rootParentElement, rootElement, false);
	}

	/**
	 * An all group is complete only when this item was read.
	 */
	@Override
	protected boolean validate(SerializationContext context, XmlObjectBase thisObject, boolean IsInner,
			boolean CheckAll) throws Exception
	{
		return IsInner;
	}
}
