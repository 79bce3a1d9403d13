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
import com.daltenex.ltxmllib16.XmlWriter;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.lang.reflect.Method;

/**
 * What the sequence and choice infos share. An item is a primitive, an enum, a class or a
 * collection. A Cls item creates its child from m_class, an AbsCls item through the class factory
 * m_factory, and an Untpd item is an Element that takes any element. A Cls item whose class is a
 * model group (a pseudo element) has no element: it reads its parent's children in place, and
 * counts as read when it read at least one. When its element is not next, an item reports
 * m_resultIfAbsent: true for an optional item or a collection in a sequence, false for a
 * mandatory one and for every item of a choice. In an all group an absent item reports false, so
 * that it is offered later elements, and validate judges it.
 */
abstract class ElementInfoItem extends ElementInfo
{
	private enum Kind
	{
		PRIM, ENUM, CLS, COL
	}

	private final Kind m_kind;
	private final boolean m_resultIfAbsent;
	private Class<?> m_class;
	private Method m_factory;

	/**
	 * A class, abstract class or untyped item, or (with collection set) a collection of them or of
	 * primitives or enums.
	 */
	ElementInfoItem(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Class<?> cls, Method factory, boolean collection, boolean resultIfAbsent)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate);
		this.m_class = cls;
		this.m_factory = factory;
		this.m_kind = collection ? Kind.COL : Kind.CLS;
		this.m_resultIfAbsent = resultIfAbsent;
	}

	ElementInfoItem(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Method parseDelegate, Method formatDelegate, String defaultString, boolean resultIfAbsent)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, parseDelegate, formatDelegate, defaultString);
		this.m_kind = Kind.ENUM;
		this.m_resultIfAbsent = resultIfAbsent;
	}

	ElementInfoItem(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Conversions.ConversionType baseType, String format, WhitespaceRule whitespaceRule,
			PrimitiveRestrictions restrictions, String defaultString, boolean resultIfAbsent)
	{
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, baseType, format, whitespaceRule,
				restrictions, defaultString);
		this.m_kind = Kind.PRIM;
		this.m_resultIfAbsent = resultIfAbsent;
	}

	@Override
	protected boolean elementToXml(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws Exception
	{
		switch (m_kind)
		{
		case PRIM:
			return elementToXmlPrim(context, thisObject, xmlWriter);
		case ENUM:
			return elementToXmlEnum(context, thisObject, xmlWriter);
		case CLS:
			return elementToXmlCls(context, thisObject, xmlWriter, false);
		default:
			return elementToXmlCol(context, thisObject, xmlWriter);
		}
	}

	@Override
	protected XmlReturn elementFromXml(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, String namespace,
			XmlObjectBase.XmlElementType elementType) throws Exception
	{
		if (m_kind == Kind.COL)
		{
			return elementFromXmlCol(context, thisObject, rootParentElement, rootElement);
		}

		if ((m_kind == Kind.CLS) && (m_class != null))
		{
			XmlObjectBase group = createClass(m_class, ElementName);

			if (isPseudoElement(group))
			{
				XmlElement next = fromXml(group, rootParentElement, rootElement, context, false);

				if (next == rootElement)
				{
					return new XmlReturn(rootElement, resultIfAbsent(thisObject));
				}
				InvokePropertySet(thisObject, group, rootParentElement);
				return new XmlReturn(next, true);
			}
		}

		if (!isThisItem(context, rootElement))
		{
			return new XmlReturn(rootElement, resultIfAbsent(thisObject));
		}

		if (m_kind == Kind.PRIM)
		{
			return elementFromXmlPrim(context, thisObject, rootElement);
		}
		if (m_kind == Kind.ENUM)
		{
			return elementFromXmlEnum(context, thisObject, rootElement);
		}

		InvokePropertySet(thisObject, readChild(context, rootElement), rootParentElement);
		return new XmlReturn(rootElement.getNextSiblingElement(), true);
	}

	/**
	 * For all groups: a mandatory item is complete when it was read, an optional one always, and
	 * a collection when it holds at least min occurs items.
	 */
	@Override
	protected boolean validate(SerializationContext context, XmlObjectBase thisObject, boolean IsRead,
			boolean IsElement) throws Exception
	{
		if (m_kind == Kind.COL)
		{
			XmlCollectionBase collection = (XmlCollectionBase) InvokePropertyGet(thisObject);
			return IsRead || (collection.size() >= collection.getMinOccurs());
		}
		return IsRead || m_resultIfAbsent;
	}

	private boolean resultIfAbsent(XmlObjectBase thisObject) throws Exception
	{
		return m_resultIfAbsent && !isAllGroup(thisObject);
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
	 * Creates the child for xe and reads it.
	 */
	private XmlObjectBase readChild(SerializationContext context, XmlElement xe) throws Exception
	{
		if (m_factory != null)
		{
			return fromXmlChild((XmlObjectBase) Util.InvokeMethod(m_factory, new Object[] { xe, context }), xe, context);
		}
		return fromXmlChild(createClass(m_class, xe.getLocalName()), xe, context);
	}

	/**
	 * Reads the run of elements that belong to the collection and checks its count. In a sequence
	 * the item counts as read even when no element is there; in a choice or an all group only when
	 * one was read.
	 */
	@SuppressWarnings("unchecked")
	private XmlReturn elementFromXmlCol(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement) throws Exception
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

		boolean read = (next != rootElement) || resultIfAbsent(thisObject);

		if (read)
		{
			collection.validateCount(context);
		}
		return new XmlReturn(next, read);
	}
}
