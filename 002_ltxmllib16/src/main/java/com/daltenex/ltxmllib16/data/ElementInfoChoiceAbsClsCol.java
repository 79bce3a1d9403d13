package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * A collection of abstract classes in a choice, each created through the class factory.
 */
public class ElementInfoChoiceAbsClsCol extends ElementInfoItem
{
	/**
	 * @param classFactory
	 *            the method getClassFactoryCreateMethod found, which creates each concrete class
	 */
	public ElementInfoChoiceAbsClsCol(String elementName, String elementNamespace, Method GetDelegate, Method classFactory)
	{
		super(elementName, elementNamespace, GetDelegate, null, null, classFactory);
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
