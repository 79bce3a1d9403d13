package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * An optional abstract class in a choice.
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
		super(elementName, elementNamespace, GetDelegate, SetDelegate, null, classFactory);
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
}
