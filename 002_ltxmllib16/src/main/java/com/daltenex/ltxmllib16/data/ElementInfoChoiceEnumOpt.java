package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * An optional enum in a choice.
 */
public class ElementInfoChoiceEnumOpt extends ElementInfoItem
{
	public ElementInfoChoiceEnumOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Method parseDelegate, Method formatDelegate, String defaultString)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, parseDelegate, formatDelegate, defaultString);
	}

	@Override
	protected boolean elementToXml(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws Exception
	{
		return elementToXmlEnum(context, thisObject, xmlWriter);
	}

	@Override
	protected XmlReturn elementFromXml(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, String base,
			XmlObjectBase.XmlElementType elementState) throws Exception
	{
		if (isThisElement(context, rootElement))
		{
			return elementFromXmlEnum(context, thisObject, rootElement);
		}

		return new XmlReturn(rootElement, false);
	}
}
