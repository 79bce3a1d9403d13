package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlAttribute;
import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ElementInfo
{
	public String ElementName;

	public String ElementNamespace;

	private Method m_GetDelegate;
	private Method m_SetDelegate;

	private boolean m_restricted;
	private PrimitiveRestrictions m_restrictions;
	private Conversions.ConversionType m_conversionType;
	private String m_format;
	private Method m_nillableSetInstanceMethod;

	private Method m_specifiedHasDelegate;
	private Method m_parseDelegate;
	private Method m_formatDelegate;
	private Method m_nillableInstanceGetDelegate;
	private String m_defaultPrimitiveValue;

	private WhitespaceRule m_whitespaceRule;

	/**
	 * Only the getter and setter are set here, so checkRestriction throws for infos built this
	 * way.
	 */
	public ElementInfo(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate)
	{
		this.ElementName = elementName;
		this.ElementNamespace = elementNamespace;

		this.m_GetDelegate = GetDelegate;
		this.m_SetDelegate = SetDelegate;
		this.m_restricted = false;

		return;
	}

	/**
	 * Enum form: text is converted through the parse and format delegates; m_restricted stays
	 * false, so checkRestriction throws.
	 */
	public ElementInfo(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Method parseDelegate, Method formatDelegate, String defaultString)
	{
		this.ElementName = elementName;
		this.ElementNamespace = elementNamespace;

		this.m_GetDelegate = GetDelegate;
		this.m_SetDelegate = SetDelegate;
		this.m_specifiedHasDelegate = specifiedHasDelegate;
		this.m_nillableInstanceGetDelegate = nillableHasInstanceDelegate;
		this.m_nillableSetInstanceMethod = nillableSetInstanceDelegate;
		this.m_parseDelegate = parseDelegate;
		this.m_formatDelegate = formatDelegate;
		this.m_restricted = false;
		this.m_defaultPrimitiveValue = defaultString;
	}

	/**
	 * Primitive form: the only constructor that sets m_restricted, so elementToXmlPrim's
	 * restriction checks need an info built this way.
	 */
	public ElementInfo(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Conversions.ConversionType baseType, String format, WhitespaceRule whitespaceRule,
			PrimitiveRestrictions restrictions, String deafultString)
	{
		this.ElementName = elementName;
		this.ElementNamespace = elementNamespace;

		this.m_GetDelegate = GetDelegate;
		this.m_SetDelegate = SetDelegate;
		this.m_specifiedHasDelegate = specifiedHasDelegate;
		this.m_nillableInstanceGetDelegate = nillableHasInstanceDelegate;
		this.m_nillableSetInstanceMethod = nillableSetInstanceDelegate;
		this.m_restricted = true;
		this.m_restrictions = restrictions;
		this.m_conversionType = baseType;
		this.m_format = format;
		this.m_whitespaceRule = whitespaceRule;
		this.m_defaultPrimitiveValue = deafultString;
	}

	/**
	 * Throws unless this info came from the restricted (primitive) constructor.
	 */
	public void checkRestriction(Object obj) throws LtException
	{
		if (!m_restricted)
		{
			throw new LtException("Cannot CheckRestriction for type: " + this.getClass().getName());
		}

		l.a(ElementName, obj, m_conversionType, m_restrictions);
	}

	/**
	 * Invocation failures are unwrapped to their cause so the exception reports the getter's own
	 * error; no XPath is known here, so null is passed.
	 */
	protected Object InvokePropertyGet(Object target) throws LtValidationException
	{
		try
		{
			return Util.InvokeMethod(m_GetDelegate, target);
		}
		catch (InvocationTargetException e)
		{
			throw new LtValidationException("Failed to get the property value for [" + ElementName + "].", null,
					e.getCause());
		}
		catch (Exception e1)
		{
			throw new LtValidationException("Failed to get the property value for [" + ElementName + "].", null,
					e1);
		}
	}

	/**
	 * parentElement must be non-null, because both failure paths read its XPath.
	 */
	protected void InvokePropertySet(XmlObjectBase instance, Object value, XmlElement parentElement)
			throws LtValidationException
	{
		try
		{
			Util.InvokeMethod(m_SetDelegate, instance, new Object[] { value });
		}
		catch (InvocationTargetException e)
		{
			throw new LtValidationException("Failed to set the property value.", parentElement.getXPath(), e
					.getCause());
		}
		catch (Exception e1)
		{
			throw new LtValidationException("Failed to set the property value.", parentElement.getXPath(), e1);
		}
	}

	// returns true if an element is written, false if none...
	protected abstract boolean elementToXml(SerializationContext context, XmlObjectBase thisObject,
			XmlWriter xmlWriter) throws Exception;

	protected void pseudoChildAttributeToXml(SerializationContext context, XmlObjectBase thisObject,
			XmlWriter xmlWriter) throws Exception
	{
		return;
	}

	protected abstract XmlReturn elementFromXml(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootParentElement, XmlElement rootElement, String namespace,
			XmlObjectBase.XmlElementType elementType) throws Exception;

	/**
	 * Any subclass that takes part in validation must override this; the base version always
	 * throws.
	 */
	protected boolean validate(SerializationContext context, XmlObjectBase thisObject, boolean IsRead,
			boolean IsElement) throws Exception
	{
		throw new Exception("Not implemented, should never be called");
	}

	/**
	 * In DTD mode only getName() is compared and namespaces are skipped. Otherwise the local name
	 * must match. Namespaces are then skipped if ignored; else both null match, a null
	 * ElementNamespace matches an empty xml namespace, a missing xml namespace matches "", and
	 * other values must be equal.
	 */
	protected boolean isThisElement(SerializationContext context, XmlElement xe)
	{
		if (xe == null)
		{
			return false;
		}

		if (xe.getLocalName() == null)
		{
			return false;
		}
		
		//To Cater for XML DTD Nodes (Xml Doctypes etc)
		if (context.getSchemaType() == SchemaType.DTD)
		{
			return (xe.getName().equals(ElementName));
		}

		if (!xe.getLocalName().equals(ElementName))
		{
			return false;
		}

		// now ensure namespaces are good
		if (!context.getIgnoreNamespaces())
		{
			// if either of them is specified
			if ((xe.getNamespaceURI() != null) || (ElementNamespace != null))
			{
				// a null ElementNamespace matches an empty xml namespace
				if ((ElementNamespace != null) || (!xe.getNamespaceURI().equals("")))
				{
					// a missing xml namespace matches an empty ElementNamespace
					if (!((xe.getNamespaceURI() == null) && (ElementNamespace.equals(""))))
					{
						// check the values are the same; a null ElementNamespace
						// matches no namespace that reaches here
						if ((ElementNamespace == null) || !ElementNamespace.equals(xe.getNamespaceURI()))
						{
							// they don't match
							return false;
						}
						// otherwise, they are the same
					}
					// otherwise they are the same
				}
			}
			// otherwise (namespaces both aren't specified) they are the same
		}
		else
		{
			// Ignoring namespaces
			return true;
		}

		return true;
	}

	/**
	 * t must have a public constructor taking one String; the local name is passed to it, and
	 * reflection errors propagate to the caller.
	 */
	protected static XmlObjectBase createClass(Class<?> t, String localName)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException
	{
		Constructor<?> constructor = t.getConstructor(localName.getClass());

		return (XmlObjectBase) constructor.newInstance(localName);
	}

	/**
	 * Reads child from its element xe; a child that leaves any of its elements unread throws.
	 */
	protected static XmlObjectBase fromXmlChild(XmlObjectBase child, XmlElement xe, SerializationContext context)
			throws LtException
	{
		XmlElement unread = child.fromXml(xe, xe.getFirstChildElement(), context, false);

		if (unread != null)
		{
			throw new LtValidationException("Failed read all the elements held within the element ["
					+ xe.getLocalName() + "]. The unexpected element [" + unread.getLocalName()
					+ "] remains un processed", xe.getXPath());
		}
		return child;
	}

	/**
	 * True when the children of thisObject form an all group.
	 */
	protected static boolean isAllGroup(XmlObjectBase thisObject) throws Exception
	{
		return (thisObject instanceof XmlGeneratedClass)
				&& (((XmlGeneratedClass) thisObject).getClassInfo().ElementGroupType == XmlObjectBase.XmlElementGroupType.ALL);
	}

	/**
	 * True when item is a generated class that is a model group (a pseudo element), which has no
	 * element of its own.
	 */
	protected static boolean isPseudoElement(XmlObjectBase item) throws Exception
	{
		return (item instanceof XmlGeneratedClass)
				&& (((XmlGeneratedClass) item).getClassInfo().ElementType == XmlObjectBase.XmlElementType.PSEUDO_ELEMENT);
	}

	/**
	 * Unlike isThisElement, an element with no namespace matches only when elementTargetNamespace
	 * is "" or namespaces are ignored; elementTargetNamespace must be non-null in that case.
	 */
	static boolean isMatchingElement(SerializationContext context, XmlElement xmlElement, String elementName,
			String elementTargetNamespace)
	{
		// First check
		if (xmlElement == null)
		{
			return false;
		}

		if (xmlElement.getLocalName() == null)
		{
			return false;
		}
		
		//To Cater for XML DTD Nodes (Xml Doctypes etc)
		if (context.getSchemaType() == SchemaType.DTD)
		{
			return (xmlElement.getName().equals(elementName));
		}

		// Second Check - Local name
		if (!xmlElement.getLocalName().equals(elementName))
		{
			return false;
		}

		// Third Check - Namespace

		// If xe has no namespace
		if (xmlElement.getNamespaceURI() == null)
		{
			// If we aren't ignoring, and are supposed to have a namespace
			if (!context.getIgnoreNamespaces() && !elementTargetNamespace.equals(""))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			// xe has namespace
			// if not ignored, and equals
			if (!context.getIgnoreNamespaces() && (!xmlElement.getNamespaceURI().equals(elementTargetNamespace)))
			{
				// Name match, but namespace different - no
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	/**
	 * Maps an xs:any namespace constraint to the namespace to use. "##other" with local namespace
	 * "" gives the literal "DefaultNamespace". For lists, "##targetNamespace ##local" loops once
	 * on its first entry and returns targetNamespace, while "urn:a ##local" returns "".
	 */
	protected static String getAnyDefaultNamespace(String namespaceConstraint, String localNamespace,
			String targetNamespace)
	{
		String[] namespaceSplit;

		while (true)
		{
			// if n.c. is ##any - return local
			if (namespaceConstraint.equals("##any"))
			{
				return localNamespace;
			}

			// if n.c. is ##other
			if (namespaceConstraint.equals("##other"))
			{
				// if we are in def namespace, return def namespace i.e.
				// DefaultNamespace
				if (localNamespace.equals(""))
				{
					return "DefaultNamespace";
				}
				else
				{
					// return empty, i.e. anything other than local
					return "";
				}
			}

			// if n.c. is ##local
			if (namespaceConstraint.equals("##local"))
			{
				return "";
			}

			// if n.c. is ##targetNamespace return target
			if (namespaceConstraint.equals("##targetNamespace"))
			{
				return targetNamespace;
			}

			// a list is resolved again by its first entry if that is a ##
			// keyword, anything else gives empty
			namespaceSplit = namespaceConstraint.split(" ");
			// The length check also rejects a bare "##" and keeps substring(0, 2) in range.
			if (namespaceSplit[0].length() <= 2 || !namespaceSplit[0].substring(0, 2).equals("##"))
			{
				return "";
			}

			namespaceConstraint = namespaceSplit[0];
		}
	}

	/**
	 * The getter must return an XmlCollectionBase. An empty collection writes nothing and returns
	 * false, so the caller knows no element was written.
	 */
	protected boolean elementToXmlCol(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, IOException,
			LtException
	{

		XmlCollectionBase col = (XmlCollectionBase) Util.InvokeMethod(this.m_GetDelegate, thisObject);

		if (col.size() > 0)
		{
			col.toXml(xmlWriter, false, ElementNamespace, context, false);

			// because we wrote an element
			return true;
		}
		else
		{
			// signal that we didn't write an element
			return false;
		}

	}

	/**
	 * A null child writes nothing and returns false.
	 */
	protected boolean elementToXmlCls(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter,
			boolean isPseudoAttribute) throws IllegalAccessException, IllegalArgumentException,
			InvocationTargetException, IOException, LtException
	{

		Object obj = Util.InvokeMethod(this.m_GetDelegate, thisObject);

		if (obj == null)
		{
			return false;
		}

		XmlObjectBase child = (XmlObjectBase) obj;

		child.toXml(xmlWriter, false, ElementNamespace, context, isPseudoAttribute);

		return true;

	}

	/**
	 * A nilled value writes an empty element with xsi:nil and skips both the specified check and
	 * the restriction check. A value whose text equals the default is written with the writer's
	 * flag set and unchecked. Any other value is checked against the restrictions before any
	 * output, so a failure leaves no half-written element.
	 */
	protected boolean elementToXmlPrim(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, IOException,
			LtException
	{
		Boolean value = false;
		Object primObj;
		String val;

		// check if this object has any value - i.e. nillable
		if (this.m_nillableInstanceGetDelegate != null)
		{
			// The nillable getter must return a non-null Boolean, because it is unboxed below.
			value = (Boolean) Util.InvokeMethod(this.m_nillableInstanceGetDelegate, thisObject);

			if (value)
			{
				// its nillable, so write the xsi:nil attributes instead

				// write the name
				xmlWriter.writeStartElement(ElementName, ElementNamespace);

				// write the attribute
				xmlWriter.writeAttributeNil();

				// end the name
				xmlWriter.writeEndElement();
			}
		}

		if (!value)
		{
			// This is the case where we are dealing with a regular primitive
			// type (e.g. int, double, string etc)

			// optional values are only written when specified
			if (m_specifiedHasDelegate != null)
			{
				Object valueHasData = Util.InvokeMethod(m_specifiedHasDelegate, thisObject);
				if (!(Boolean) valueHasData)
				{
					// it is optional, and not there, so don't write it
					return false;
				}
			}

			primObj = Util.InvokeMethod(m_GetDelegate, thisObject);

			// Convert the value to a string for the xml writer,
			val = Conversions.toString(m_conversionType, primObj, m_format);
			// The default is compared as formatted text, so it matches only when formatting yields
			// exactly the same string.
			if (m_defaultPrimitiveValue != null)
			{
				if (val.equals(m_defaultPrimitiveValue))
				{
					// write the element
					xmlWriter.writeStartElement(ElementName, ElementNamespace);

					// write the object
					xmlWriter.writeString(val, m_conversionType, true);

					// close the element
					xmlWriter.writeEndElement();
				}
				else
				{
					checkRestriction(primObj);

					// write the element
					xmlWriter.writeStartElement(ElementName, ElementNamespace);

					// write the object
					xmlWriter.writeString(val, m_conversionType, false);

					// close the element
					xmlWriter.writeEndElement();
				}
			}
			else
			{
				checkRestriction(primObj);

				// write the element
				xmlWriter.writeStartElement(ElementName, ElementNamespace);

				// write the object
				xmlWriter.writeString(val, m_conversionType, false);

				// close the element
				xmlWriter.writeEndElement();
			}

		}

		// we wrote an element, so we signal this
		return true;
	}

	/**
	 * Same flow as elementToXmlPrim, but the text comes from m_formatDelegate and is always
	 * written as a string with no restriction check. This needs the enum constructor.
	 */
	protected boolean elementToXmlEnum(SerializationContext context, XmlObjectBase thisObject, XmlWriter xmlWriter)
	throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, IOException,
	LtException
	{
		Boolean value = false;
		Object primObj;
		String val;
		
		// check if this object has any value - i.e. nillable
		if (this.m_nillableInstanceGetDelegate != null)
		{
			value = (Boolean) Util.InvokeMethod(this.m_nillableInstanceGetDelegate, thisObject);
			
			if (value)
			{
				// its nillable, so write the xsi:nil attributes instead
				
				// write the name
				xmlWriter.writeStartElement(ElementName, ElementNamespace);
				
				// write the attribute
				xmlWriter.writeAttributeNil();
				
				// end the name
				xmlWriter.writeEndElement();
			}
		}
		
		if (!value)
		{
			// This is the case where we are dealing with a regular enum type
			
			// optional values are only written when specified
			if (m_specifiedHasDelegate != null)
			{
				Object valueHasData = Util.InvokeMethod(m_specifiedHasDelegate, thisObject);
				if (!(Boolean) valueHasData)
				{
					// it is optional, and not there, so don't write it
					return false;
				}
			}
			
			primObj = Util.InvokeMethod(m_GetDelegate, thisObject);
			
			// Convert the enum value to a string for the xml writer,
			val = (String) Util.InvokeMethod(m_formatDelegate, new Object[] { primObj });
			if (m_defaultPrimitiveValue != null)
			{
				if (val.equals(m_defaultPrimitiveValue))
				{
					// write the element
					xmlWriter.writeStartElement(ElementName, ElementNamespace);
					
					// write the object
					xmlWriter.writeString(val, Conversions.ConversionType.TYPE_STRING, true);
					
					// close the element
					xmlWriter.writeEndElement();
				}
				else
				{					
					// write the element
					xmlWriter.writeStartElement(ElementName, ElementNamespace);
					
					// write the object
					xmlWriter.writeString(val, Conversions.ConversionType.TYPE_STRING, false);
					
					// close the element
					xmlWriter.writeEndElement();
				}
			}
			else
			{				
				// write the element
				xmlWriter.writeStartElement(ElementName, ElementNamespace);
				
				// write the object
				xmlWriter.writeString(val, Conversions.ConversionType.TYPE_STRING, false);
				
				// close the element
				xmlWriter.writeEndElement();
			}
			
		}
		
		// we wrote an element, so we signal this
		return true;
	}

	
	/**
	 * Every attribute must be a nil attribute or a namespace declaration unless unknown attributes
	 * are ignored. "false" or "0" (any case) means not nil, "true" or "1" calls the nillable
	 * setter, and any other value throws. Nil on a non-nillable element throws. Returns the next
	 * sibling element, which may be null.
	 */
	protected XmlReturn elementFromXmlPrim(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootElement) throws Exception
	{
		// to determine whether to do a validate etc.
		boolean isNilled = false;
		String val;

		for (int i = 0; i < rootElement.getAttributes().getLength(); i++)
		{
			XmlAttribute attr = rootElement.getAttributes().getItem(i);

			// if nil attribute?
			if (attr.isNilAttribute(context))

			{
				// so if their value false or 0, its not nil
				if (!(attr.getValue().equalsIgnoreCase("false") || attr.getValue().equalsIgnoreCase("0")))
				{
					isNilled = true;

					// check the nillable flag is set to true, else error
					if (m_nillableSetInstanceMethod == null)
					{
						throw new LtValidationException("Invalid use of 'nil' attibute in non-nillable element.",
								rootElement.getXPath());
					}

					// invoke the setNil method
					if (attr.getValue().equalsIgnoreCase("true") || attr.getValue().equalsIgnoreCase("1"))
					{
						// Set to true, all is good
						Util.InvokeMethod(m_nillableSetInstanceMethod, thisObject, new Object[] { Boolean.TRUE });
					}
					else
					{
						// we must have a 'sensible' value for 'nil'
						throw new LtValidationException("Unexpected Value [" + attr.getValue()
								+ "] for 'nil' Attribute found.", rootElement.getXPath());
					}
				}
				else
				{
					// attribute there, but false, so ignore it, and treat as
					// not nilled
					isNilled = false;
				}
			}
			else
			{
				if (!context.getIgnoreUnknownAttributes() && !attr.isNamespaceAttribute(context))
				{
					throw new LtValidationException("Unexpected Attribute found.", attr.getXPath());
				}
			}
		}

		if (!isNilled)
		{

			// if we weren't nilled
			val = rootElement.getElementText();

			// Only completely empty text takes the default; whitespace-only text is converted
			// under m_whitespaceRule.
			if ((val.length() == 0) && (m_defaultPrimitiveValue != null))
			{
				val = m_defaultPrimitiveValue;
			}

			// convert the element text to the primitive value
			Object primObj = Conversions.fromString(this.m_conversionType, val, this.m_whitespaceRule);

			// and this will invoke the setter
			Util.InvokeMethod(this.m_SetDelegate, thisObject, new Object[] { primObj });
		}

		// grab next element
		XmlElement nextElement = rootElement.getNextSiblingElement();

		return new XmlReturn(nextElement, true);
	}

	/**
	 * Same flow as elementFromXmlPrim, but the text is turned into a value through
	 * m_parseDelegate.
	 */
	protected XmlReturn elementFromXmlEnum(SerializationContext context, XmlObjectBase thisObject,
			XmlElement rootElement) throws Exception
	{
		// to determine whether to do a validate etc.
		boolean isNilled = false;
		String val;

		for (int i = 0; i < rootElement.getAttributes().getLength(); i++)
		{
			XmlAttribute attr = rootElement.getAttributes().getItem(i);

			// if nil attribute?
			if (attr.isNilAttribute(context))

			{
				// so if their value false or 0, its not nil
				if (!(attr.getValue().equalsIgnoreCase("false") || attr.getValue().equalsIgnoreCase("0")))
				{
					isNilled = true;

					// check the nillable flag is set to true, else error
					if (m_nillableSetInstanceMethod == null)
					{
						throw new LtValidationException("Invalid use of 'nil' attibute in non-nillable element.",
								rootElement.getXPath());
					}

					// invoke the setNil method
					if (attr.getValue().equalsIgnoreCase("true") || attr.getValue().equalsIgnoreCase("1"))
					{
						// Set to true, all is good
						Util.InvokeMethod(m_nillableSetInstanceMethod, thisObject, new Object[] { Boolean.TRUE });
					}
					else
					{
						// we must have a 'sensible' value for 'nil'
						throw new LtValidationException("Unexpected Value [" + attr.getValue()
								+ "] for 'nil' Attribute found.", rootElement.getXPath());
					}
				}
				else
				{
					// attribute there, but false, so ignore it, and treat as
					// not nilled
					isNilled = false;
				}
			}
			else
			{
				if (!context.getIgnoreUnknownAttributes() && !attr.isNamespaceAttribute(context))
				{
					throw new LtValidationException("Unexpected Attribute found.", attr.getXPath());
				}
			}
		}

		if (!isNilled)
		{

			// if we weren't nilled
			val = rootElement.getElementText();

			if ((val.length() == 0) && (m_defaultPrimitiveValue != null))
			{
				val = m_defaultPrimitiveValue;
			}

			// parse the element text into the enum value
			Object primObj = Util.InvokeMethod(this.m_parseDelegate, new Object[] { val });

			// and this will invoke the setter
			Util.InvokeMethod(this.m_SetDelegate, thisObject, new Object[] { primObj });
		}

		// grab next element
		XmlElement nextElement = rootElement.getNextSiblingElement();

		return new XmlReturn(nextElement, true);
	}
	
	
	//Exposing base methods so they can be accessed up the hierarchy

	/**
	 * attributesToXml
	 * 
	 * @param item
	 * @param xw
	 * @param context
	 * @throws IOException
	 * @throws LtException
	 */
	protected final void attributesToXml(XmlObjectBase item, XmlWriter xw,
			SerializationContext context) throws LtException, IOException
	{
		item.getBase().attributesToXml(xw, context);
	}

	/**
	 * fromXml - De-Serialises an XmlObject
	 * 
	 * @param rootElement
	 *            - The Xml root element for this Object
	 * @param rootParentElement
	 * @param context
	 *            - defines any features for de-serialization that must be
	 *            turned on, e.g. DTD mode, ignore namespaces etc
	 */
	protected final static XmlElement fromXml(XmlObjectBase item, XmlElement rootParentElement, XmlElement rootElement,
			SerializationContext context, boolean considerDerived) throws LtException
	{
		return item.fromXml(rootParentElement, rootElement, context, considerDerived);
	}

	/**
	 * toXml - Serialises an XmlObject
	 * 
	 * @param xw
	 *            - XmlWriter to write the current object
	 * @param isRoot
	 *            - True if the object is the root object of the xml for this
	 *            serialise call, false otherwise
	 * @param nsuri
	 *            - the namespace of the xml element to be written
	 * @throws LtException
	 * @throws IOException
	 */
	protected final void toXml(XmlObjectBase item, XmlWriter xw, boolean isRoot, String nsuri,
			SerializationContext context, boolean considerDerived) throws LtException, IOException
	{
		item.toXml(xw, isRoot, nsuri, context, considerDerived);
	}
}
