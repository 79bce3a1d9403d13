package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.Conversions;
import com.daltenex.ltxmllib16.Element;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.PrimitiveRestrictions;
import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.Util;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlCollectionBase;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlReturn;
import com.daltenex.ltxmllib16.XmlTemplatedCollectionBase;
import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.lang.reflect.Method;

/**
 * The reads that the sequence and choice infos share. A Cls item creates its child from
 * m_class, an AbsCls item through the class factory m_factory, and an Untpd item is an Element
 * that takes any element.
 */
abstract class ElementInfoItem extends ElementInfo
{
	private Class<?> m_class;
	private Method m_factory;

	ElementInfoItem(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Class<?> cls, Method factory)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate);
		this.m_class = cls;
		this.m_factory = factory;
	}

	ElementInfoItem(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Method parseDelegate, Method formatDelegate, String defaultString)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, parseDelegate, formatDelegate, defaultString);
	}

	ElementInfoItem(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Conversions.ConversionType baseType, String format, WhitespaceRule whitespaceRule,
			PrimitiveRestrictions restrictions, String defaultString)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, baseType, format, whitespaceRule,
				restrictions, defaultString);
	}

	private boolean isThisItem(SerializationContext context, XmlElement xe)
	{
		if (m_class == Element.class)
		{
			return xe != null;
		}
		return isThisElement(context, xe);
	}

	/**
	 * Creates the child for xe and reads it; a child that leaves any of its elements unread throws.
	 */
	private XmlObjectBase readChild(SerializationContext context, XmlElement xe) throws Exception
	{
		XmlObjectBase child;

		if (m_factory != null)
		{
			child = (XmlObjectBase) Util.InvokeMethod(m_factory, new Object[] { xe, context });
		}
		else
		{
			child = createClass(m_class, xe.getLocalName());
		}

		XmlElement unread = fromXml(child, xe, xe.getFirstChildElement(), context, false);

		if (unread != null)
		{
			throw new LtValidationException("Failed read all the elements held within the element ["
					+ xe.getLocalName() + "]. The unexpected element [" + unread.getLocalName()
					+ "] remains un processed", xe.getXPath());
		}
		return child;
	}

	/**
	 * Reads a single child class, abstract class or untyped element. When the next element is not
	 * this item, it is handed back with resultIfAbsent.
	 */
	protected XmlReturn elementFromXmlCls(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, boolean resultIfAbsent) throws Exception
	{
		if (!isThisItem(context, rootElement))
		{
			return new XmlReturn(rootElement, resultIfAbsent);
		}

		InvokePropertySet(thisObject, readChild(context, rootElement), rootParentElement);
		return new XmlReturn(rootElement.getNextSiblingElement(), true);
	}

	/**
	 * Reads the run of elements that belong to the collection and checks its count. In a sequence
	 * the item counts as read even when no element is there; in a choice only when one was read.
	 */
	@SuppressWarnings("unchecked")
	protected XmlReturn elementFromXmlCol(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, boolean inChoice) throws Exception
	{
		XmlCollectionBase collection = (XmlCollectionBase) InvokePropertyGet(thisObject);
		XmlElement next = rootElement;

		if ((m_factory != null) || (m_class == Element.class))
		{
			// Abstract and untyped items need the factory or any element, so they are read here.
			while (isThisItem(context, next))
			{
				((XmlTemplatedCollectionBase<XmlObjectBase>) collection).add(readChild(context, next));
				next = next.getNextSiblingElement();
			}
		}
		else
		{
			next = fromXml(collection, rootParentElement, rootElement, context, false);
		}

		boolean read = (next != rootElement);

		if (read || !inChoice)
		{
			collection.validateCount(context);
		}
		return new XmlReturn(next, read || !inChoice);
	}

	/**
	 * For all groups: a collection is complete when it holds at least min occurs items.
	 */
	protected boolean validateCol(XmlObjectBase thisObject) throws Exception
	{
		XmlCollectionBase collection = (XmlCollectionBase) InvokePropertyGet(thisObject);
		return collection.size() >= collection.getMinOccurs();
	}
}
