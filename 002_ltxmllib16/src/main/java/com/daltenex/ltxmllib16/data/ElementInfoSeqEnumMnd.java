package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * A mandatory enum in a sequence or all group.
 */
public class ElementInfoSeqEnumMnd extends ElementInfoItem
{
	public ElementInfoSeqEnumMnd(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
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
