package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.Conversions;
import com.daltenex.ltxmllib16.PrimitiveRestrictions;
import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * An optional primitive in a sequence or all group.
 */
public class ElementInfoSeqPrimOpt extends ElementInfoItem
{
	public ElementInfoSeqPrimOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Conversions.ConversionType baseType, String format, WhitespaceRule whitespaceRule,
			PrimitiveRestrictions restrictions, String defaultString)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, baseType, format, whitespaceRule,
				restrictions, defaultString);
	}

	@Override
	protected boolean elementToXml(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws Exception
	{
		return elementToXmlPrim(context, thisObject, xmlWriter);
	}

	@Override
	protected XmlReturn elementFromXml(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, String base,
			XmlObjectBase.XmlElementType elementState) throws Exception
	{
		if (isThisElement(context, rootElement))
		{
			return elementFromXmlPrim(context, thisObject, rootElement);
		}

		return new XmlReturn(rootElement, true);
	}

	/**
	 * An all group is complete without this item.
	 */
	@Override
	protected boolean validate(SerializationContext context, XmlObjectBase thisObject, boolean IsInner,
			boolean CheckAll) throws Exception
	{
		return true;
	}
}
