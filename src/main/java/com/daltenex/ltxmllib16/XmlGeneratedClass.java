/*
 * Converts schema-generated objects to and from XML by walking metadata that each subclass
 * supplies: one ParentElementInfo for the class, an ElementInfo per child item and an
 * AttributeInfo per attribute. Writing goes through toXml, which for the root adds processing
 * instructions, namespaces and extra attributes, then writes attributes, the children by group
 * kind (sequence, choice or all) and any primitive text value. Reading goes through fromXml, which
 * calls init, reads attributes including the nil flag, then consumes children by group kind. It
 * returns the first child left unread so the enclosing object can continue from it. Static helpers
 * look up setters, getters, enum converters and factory methods by reflection and wrap lookup
 * failures in LtException.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlAttribute;
import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base for generated classes; the subclass provides the metadata arrays and init, and the reading
 * and writing logic here is driven entirely by that metadata.
 */
abstract public class XmlGeneratedClass extends XmlObjectBase
{
	private static final long serialVersionUID = 16L;

	/**
	 * Read many times during a single conversion; the fields used are ElementType,
	 * ElementGroupType, HasBaseClasses, ElementName, ElementNamespace and the primitive value
	 * accessors.
	 */
	protected abstract ParentElementInfo getClassInfo() throws Exception;

	/**
	 * Array order matters: sequences read and write in this order, and choices take the first
	 * entry that succeeds.
	 */
	protected abstract ElementInfo[] getClassElementInfo() throws Exception;

	protected abstract AttributeInfo[] getClassAttributeInfo() throws Exception;

	/**
	 * fromXml calls this before reading any attribute or child.
	 */
	protected abstract void init();

	@Override
	protected void attributesToXml(XmlWriter writer, SerializationContext context) throws LtException, IOException
	{
		try
		{
			// The type attribute is written only when the context asks for it, the class has base
			// classes and the element is being written under a name other than the class's own.
			// For example, an instance whose class ElementName is "Dog" written as element
			// "Animal" gets a type attribute naming "Dog".
			if (context.getWriteTypeAttribute())
			{
				if (getClassInfo().HasBaseClasses)
				{
					String elementName = this.getElementName();
					String classElementName = getClassInfo().ElementName;

					if (elementName.equals(classElementName) == false)
					{
						writer.writeAttributeType(getClassInfo().ElementNamespace, classElementName, Conversions.ConversionType.TYPE_STRING);
					}
				}
			}

			// This class's own attributes are written first, then those contributed by child
			// entries.
			processAttributesToXml(context, getClassElementInfo(), getClassAttributeInfo(), writer);
		}
		catch (LtException e)
		{
			// LtException and IOException pass through unchanged; only other exceptions are
			// wrapped.
			throw e;
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new LtException("Failed to convert attributes to XML", e);
		}
	}

	@Override
	protected void toXml(XmlWriter writer, boolean isRoot, String namespace, SerializationContext context,
			boolean allowEmptyChoice) throws LtException, IOException
	{
		try
		{
			// Only ELEMENT-type classes write their own start and end tags; a pseudo element
			// writes its children straight into the enclosing element, and the enclosing class's
			// processAttributesToXml hands each child entry to pseudoChildAttributeToXml.
			if (getClassInfo().ElementType == XmlElementType.ELEMENT)
			{
				// Processing instructions and namespaces are handled before writeStartElement
				// because the root start tag is the first element written.
				if (isRoot)
				{
					// Add the PIs
					for (int i = 0; i < context.getProcessingInstructions().size(); i++)
					{
						writer.writePI(context.getProcessingInstructions().get(i));
					}

					// Add the Namespaces
					for (String alias : context.getNamespaceAliases().getAliases())
					{
						writer.addNamespace(alias, context.getNamespaceAliases().getNamespaceURI(alias));
					}

					// Process default namespace
					String defaultNS = context.getDefaultNamespaceURI();

					// A null or empty default namespace leaves the writer's default namespace
					// unset.
					if (defaultNS != null)
					{
						if (defaultNS.equals("") == false)
							writer.setDefaultNamespace(defaultNS);
					}
				}

				writer.writeStartElement(getElementName(), namespace);

				// The extra root attributes are written after the start tag, so they land on the
				// root element; isRoot is false for that call so the root-only steps are not
				// repeated.
				if (isRoot)
				{
					// Process any additional attr
					toXml(context.getAdditionalRootAttributes(), writer, false, namespace, context, allowEmptyChoice);
				}

				attributesToXml(writer, context);

				if (isRoot)
				{
					// The inline schema comes after the attributes and before any child content.
					if (context.getInLineSchema() != null)
					{
						writer.writeInlineSchema(context.getInLineSchema());
					}
				}
			}

			boolean skipInsert = false;

			// A nil instance gets the nil attribute and no children or text, but its end tag is
			// still written below.
			if (this instanceof INillable)
			{
				skipInsert = ((INillable) this).getIsNil();
			}

			if (skipInsert == true)
			{
				writer.writeAttributeNil();
			}
			else
			{
				// The group type picks how children are emitted; an unrecognised value stops the
				// conversion with an exception.
				if (getClassInfo().ElementGroupType == XmlElementGroupType.SEQUENCE)
					processElementSeqToXml(context, getClassElementInfo(), writer);
				else if (getClassInfo().ElementGroupType == XmlElementGroupType.CHOICE)
					processElementChoiceToXml(context, getClassElementInfo(), writer, allowEmptyChoice);
				else if (getClassInfo().ElementGroupType == XmlElementGroupType.ALL)
					processElementAllToXml(context, getClassElementInfo(), writer);
				else
					throw new Exception("Unknown Group Type " + getClassInfo().ElementGroupType.toString());

				// Text content is written only when a getter exists and a primitive type is set.
				// With OutputPrimitiveClassAsTextProperty the getter's result is cast to String
				// and written as is; otherwise it is converted using PrimitiveFormatOverride.
				if ((getClassInfo().PrimitiveValueMethodGet != null)
						&& (getClassInfo().PrimitiveDataType != Conversions.ConversionType.TYPE_NONE))
				{
					if (getClassInfo().OutputPrimitiveClassAsTextProperty)
					{
						String value = (String) Util.InvokeMethod(getClassInfo().PrimitiveValueMethodGet, this);
						writer.writeString(value, Conversions.ConversionType.TYPE_STRING, false);
					}
					else
					{
						String value = Conversions.toString(getClassInfo().PrimitiveDataType,
								Util.InvokeMethod(getClassInfo().PrimitiveValueMethodGet, this),
								getClassInfo().PrimitiveFormatOverride);
						writer.writeString(value, getClassInfo().PrimitiveDataType, false);
					}
				}
			}

			if (getClassInfo().ElementType == XmlElementType.ELEMENT)
				writer.writeEndElement();
		}
		catch (Exception e)
		{
			// Every failure here, LtException and IOException included, is rethrown as
			// LtValidationException carrying the element name and no path.
			throw new LtValidationException("Failed to convert the element [" + getElementName() + "] to XML", null, e);
		}
	}

	@Override
	protected XmlElement fromXml(XmlElement currentElement, XmlElement currentChild,
			SerializationContext context, boolean allowEmptyChoice) throws LtException
	{

		try
		{
			init();

			// Pseudo elements keep their element name, since they have no element of their own in
			// the input.
			if (getClassInfo().ElementType == XmlElementType.ELEMENT)
			{
				if (context.getSchemaType() == SchemaType.DTD)
					_elementName = currentElement.getName(); // with dtd we use the fully qualified name
				else
					_elementName = currentElement.getLocalName(); // with xsd we use the local name
			}

			// Attributes are read before children because a nil attribute sets IsNil, and that
			// flag decides below whether children and text are read at all.
			processAttributesFromXml(context, getClassAttributeInfo(), currentElement,
					getClassInfo().FromXmlFailIfAttributeUnknown);

			boolean isElNil = false;
			if (this instanceof INillable)
			{
				isElNil = ((INillable) this).getIsNil();
			}

			if (isElNil == false)
			{
				if (getClassInfo().ElementGroupType == XmlElementGroupType.SEQUENCE)
					currentChild = processElementSeqFromXml(context, currentElement, currentChild,
							getClassInfo().ElementType);
				else if (getClassInfo().ElementGroupType == XmlElementGroupType.CHOICE)
					currentChild = processElementChoiceFromXml(context, currentElement, currentChild,
							getClassInfo().ElementType, allowEmptyChoice);
				else if (getClassInfo().ElementGroupType == XmlElementGroupType.ALL)
					currentChild = processElementAllFromXml(context, currentElement, currentChild,
							getClassInfo().ElementType);
				else
					throw new Exception("Unknow Group Type " + getClassInfo().ElementGroupType.toString());

				// The setter receives the element text, either raw or converted to the primitive
				// type with no whitespace processing.
				if ((getClassInfo().PrimitiveValueMethodSet != null)
						&& (getClassInfo().PrimitiveDataType != Conversions.ConversionType.TYPE_NONE))
				{
					if (getClassInfo().OutputPrimitiveClassAsTextProperty)
					{
						Util.InvokeMethod(getClassInfo().PrimitiveValueMethodSet, this,
								new Object[] { currentElement.getElementText(context) });
					}
					else
					{
						Util.InvokeMethod(getClassInfo().PrimitiveValueMethodSet, this,
								new Object[] { Conversions.fromString(getClassInfo().PrimitiveDataType,
										currentElement.getElementText(context), WhitespaceRule.NONE) });
					}
				}
			}

			// This is the first child not consumed; a pseudo element's parent continues reading
			// from it.
			return currentChild;

		}
		catch (LtValidationException e)
		{
			// A path is added only when the inner exception lacks one, so the innermost element's
			// path is the one reported.
			if ((e.getPath() == null) || (e.getPath().length() == 0))
				throw new LtValidationException("Failed to process the element.", currentElement.getXPath(), e);
			else
				throw e;
		}
		catch (Exception e)
		{
			throw new LtValidationException("Failed to process the element.", currentElement.getXPath(), e);
		}
	}

	/**
	 * primType names one of the seven listed primitive keywords, for example "int" giving
	 * int.class; any other value is loaded as a fully qualified class name.
	 */
	protected static Method findSetterMethod(String className, String setNameName, String primType) throws Exception
	{
		try
		{
			Class cls;
			Class primClass = null;

			cls = Class.forName(className);

			if (primType.equals("boolean"))
			{
				primClass = boolean.class;
			}
			else if (primType.equals("byte"))
			{
				primClass = byte.class;
			}
			else if (primType.equals("short"))
			{
				primClass = short.class;
			}
			else if (primType.equals("int"))
			{
				primClass = int.class;
			}
			else if (primType.equals("long"))
			{
				primClass = long.class;
			}
			else if (primType.equals("float"))
			{
				primClass = float.class;
			}
			else if (primType.equals("double"))
			{
				primClass = double.class;
			}
			else
			{
				primClass = Class.forName(primType);
			}

			// getMethod finds public methods only, inherited ones included, with exactly this one
			// parameter type.
			return cls.getMethod(setNameName, new Class[] { primClass });
		}
		catch (Exception e)
		{
			throw new LtException("Fatal Error - Failed to find the method " + className + "." + setNameName + "(" + primType + ")", e);
		}
	}

	protected static Method findGetterMethod(String className, String getNameName) throws Exception
	{
		try
		{
			Class cls = Class.forName(className);
			return cls.getMethod(getNameName);
		}
		catch (Exception e)
		{
			throw new LtException("Fatal Error - Failed to find the method " + className + "." + getNameName
					+ "()", e);
		}
	}

	protected static Method getEnumFromString(String className, String enumType) throws Exception
	{
		try
		{
			Class enumClass = Class.forName(className);
			// The converter name is enumType followed by "FromString", for example
			// "ColourFromString(String)", looked up on the class named by className.
			Method fromStringMethod = enumClass.getMethod(enumType + "FromString", new Class[] { String.class });
			return fromStringMethod;
		}
		catch (Exception e)
		{
			throw new LtException("Fatal Error - Failed to find the method " + enumType + "FromString", e);
		}
	}

	protected static Method getEnumToString(String className, String enumType) throws Exception
	{
		try
		{
			Class enumClass = Class.forName(className);
			// The ToString converter takes one parameter whose type is the class named by
			// className, for example "ColourToString(Colour)".
			Method toStringMethod = enumClass.getMethod(enumType + "ToString", new Class[] { enumClass });
			return toStringMethod;
		}
		catch (Exception e)
		{
			throw new LtException("Fatal Error - Failed to find the method " + enumType + "ToString", e);
		}
	}

	protected static Method getClassFactoryCreateMethod(String className, String classCreateMethod) throws Exception
	{
		try
		{
			Class cls = Class.forName(className);
			// The factory method must accept an XmlElement and a SerializationContext, in that
			// order.
			return cls.getMethod(classCreateMethod, new Class[] { XmlElement.class, SerializationContext.class });
		}
		catch (Exception e)
		{
			throw new LtException("Fatal Error - Failed to find the method " + className + "." + classCreateMethod
					+ "(com.daltenex.ltxmllib16.dom.XmlElement)", e);
		}
	}

	
	final protected void processAttributesFromXml(SerializationContext context, AttributeInfo[] aiArray,
			XmlElement xmlElement, final boolean fail_if_unknown) throws Exception
	{
		// Runs parallel to aiArray: an entry is true once any input attribute has been claimed by
		// that AttributeInfo.
		boolean[] hasAttribute = new boolean[aiArray.length];

		for (int i = 0; i < xmlElement.getAttributes().getLength(); i++)
		{
			XmlAttribute at = xmlElement.getAttributes().getItem(i);

			boolean processed = false;

			// Namespace declarations are never matched against the attribute metadata.
			if (at.isNamespaceAttribute(context))
				continue;
			else if (at.isNilAttribute(context))
			{
				// The nil attribute is accepted only on INillable classes, with values "true",
				// "1", "false" or "0" in any case; anything else is an error.
				if ((this instanceof INillable) == false)
				{
					throw new LtValidationException("Invalid use of 'nil' attribute in non-nillable element.",
							xmlElement.getXPath());
				}

				boolean isElNil = false;

				if (at.getValue().equalsIgnoreCase("true"))
					isElNil = true;
				else if (at.getValue().equalsIgnoreCase("1"))
					isElNil = true;
				else if (at.getValue().equalsIgnoreCase("false"))
					isElNil = false;
				else if (at.getValue().equalsIgnoreCase("0"))
					isElNil = false;
				else
					throw new LtValidationException("Unexpected Value [" + at.getValue() + "] for 'nil' Attribute found.",
							at.getXPath());

				((INillable) this).setIsNil(isElNil);
				continue;
			}

			// Each attribute goes to the first AttributeInfo that accepts it, so the array order
			// decides between overlapping entries.
			for (int j = 0; j < aiArray.length; j++)
			{
				if (aiArray[j].attributeFromXml(context, this, at))
				{
					hasAttribute[j] = true;
					processed = true;
					break;
				}
			}

			// An unmatched attribute is an error only when the class asks for it and the context
			// is not ignoring unknown attributes.
			if ((processed == false) && (fail_if_unknown) && (!context.getIgnoreUnknownAttributes()))
			{
				throw new LtValidationException("Unexpected Attribute found.", at.getXPath());
			}
		}

		// Check attributes are there if required
		for (int i = 0; i < aiArray.length; i++)
		{
			// Each entry is checked against whether it was seen, so missing required attributes
			// are reported here.
			aiArray[i].validate(context, hasAttribute[i]);
		}
	}

	final protected XmlElement processElementChoiceFromXml(SerializationContext context, XmlElement currentElement,
			XmlElement currentChild, XmlElementType elType, boolean allowEmptyChoice) throws Exception
	{
		boolean allProcessed = false;

		XmlElement originalChild = currentChild;

		do
		{
			// Entries are tried in order and the first one reporting success is the chosen item;
			// currentChild takes each entry's returned position even when it fails.
			for (int i = 0; i < getClassElementInfo().length; i++)
			{
				XmlReturn xr = null;

				ElementInfo ei = getClassElementInfo()[i];

				xr = ei.elementFromXml(context, this, currentElement, currentChild, getNamespace(), elType);

				currentChild = xr.XmlChild;

				if (xr.Result)
				{
					allProcessed = true;
					break;
				}
			}

			// When unknown elements are ignored, a real element skips one unmatched sibling and
			// retries every entry, until one matches or the children run out.
			if (context.getIgnoreUnknownElements() && (currentChild != null) && (allProcessed == false)
					&& (elType == XmlElementType.ELEMENT))
			{
				currentChild = currentChild.getNextSiblingElement();
			}
		} while (context.getIgnoreUnknownElements() && (allProcessed == false) && (currentChild != null)
				&& (elType == XmlElementType.ELEMENT));

		// With allowEmptyChoice, finding no item counts as success, so neither the restore nor the
		// missing-choice error below applies.
		allProcessed = allowEmptyChoice | allProcessed;

		// If no choice item was read, restore the position for pseudo elements
		if (!allProcessed)
		{
			// A pseudo-element choice that found nothing gives back the starting position, so the
			// enclosing group can offer those children elsewhere.
			if ((elType == XmlElementType.PSEUDO_ELEMENT) && (context.getIgnoreUnknownElements()))
			{
				currentChild = originalChild;
			}

			// The missing-choice error is raised only for real elements with no optional entries
			// and when the context does not ignore missing choices.
			if ((elType == XmlElementType.ELEMENT) && (doesElementContainOptionalElements(getClassElementInfo()) == false) && (context.getIgnoreMissingChoice() == false))
			{
				throw new LtValidationException(
						"No child elements within the element ["
								+ currentElement.getLocalName()
								+ "] were populated. The element represents a choice, so one and only one element should be populated. The element contained no sutable child elements",
						currentElement.getXPath());
			}
		}

		// A choice holds one item, so any child left over in a real element is an error unless
		// unknown elements are ignored.
		if ((elType == XmlElementType.ELEMENT) && (currentChild != null) && (context.getIgnoreUnknownElements() == false))
		{
			throw new LtValidationException(
					"Failed read all the elements held within the element ["
							+ currentElement.getLocalName() + "]. The unexpected element ["
							+ currentChild.getLocalName() + "] remains un processed", currentElement.getXPath());
		}

		return currentChild;
	}

	final protected XmlElement processElementAllFromXml(SerializationContext context, XmlElement currentElement,
			XmlElement currentChild, XmlElementType elType) throws Exception
	{
		XmlElement originalChild = currentChild;

		// One flag per entry; an entry is offered children only until it succeeds, so each is read
		// at most once.
		boolean[] processed = new boolean[getClassElementInfo().length]; // all are initialised to false

		XmlElement lastCurrentChild = null;

		// Passes repeat while the previous pass moved currentChild, allowing any order. With
		// entries A, B and children B then A, pass one reads B, pass two reads A; a pass that
		// moves nothing ends the loop.
		while ((currentChild != null) && (lastCurrentChild != currentChild))
		{
			lastCurrentChild = currentChild;

			for (int i = 0; i < getClassElementInfo().length; i++)
			{
				ElementInfo ei = getClassElementInfo()[i];

				if (processed[i] == false)
				{
					XmlReturn xr = ei.elementFromXml(context, this, currentElement, currentChild, getNamespace(),
							elType);
					processed[i] = xr.Result;
					currentChild = xr.XmlChild;
				}
			}
		}

		for (int i = 0; i < getClassElementInfo().length; i++)
		{
			ElementInfo ei = getClassElementInfo()[i];

			// If any entry fails validation, the original position is returned, so the caller
			// resumes as if this group had read nothing.
			if (ei.validate(context, this, processed[i], elType == XmlElementType.ELEMENT) == false)
			{
				currentChild = originalChild;
				return currentChild;
			}

		}

		if ((elType == XmlElementType.ELEMENT) && (currentChild != null) && (context.getIgnoreUnknownElements() == false))
		{
			throw new LtValidationException(
					"Failed read all the elements held within the element ["
							+ currentElement.getLocalName() + "]. The unexpected element ["
							+ currentChild.getLocalName() + "] remains un processed", currentElement.getXPath());
		}

		return currentChild;
	}

	final protected XmlElement processElementSeqFromXml(SerializationContext context, XmlElement currentElement,
			XmlElement currentChild, XmlElementType elType) throws Exception
	{
		XmlElement originalChild = currentChild;

		ElementInfo[] elementInfoArray = getClassElementInfo();

		// After a full pass lastIndex is the last entry, so later passes offer the remaining
		// siblings to that entry only.
		int lastIndex = 0;
		int lastSeq = elementInfoArray.length;

		do
		{
			for (int i = lastIndex; i < lastSeq; i++)
			{
				ElementInfo ei = elementInfoArray[i];

				// Each entry must report success before the next is tried; unknown siblings are
				// skipped only when the context ignores them.
				while (true)
				{
					XmlReturn xr = ei.elementFromXml(context, this, currentElement, currentChild, getNamespace(), elType);
					currentChild = xr.XmlChild;

					if (xr.Result)
						break;

					// Skip unknown elements until this item is read, otherwise give up on the group
					if ((context.getIgnoreUnknownElements() == false) || (currentChild == null))
						return originalChild;

					currentChild = currentChild.getNextSiblingElement();
				}

				lastIndex = i;
			}

			// Pseudo elements return their position to the parent; a real element with nothing
			// left is complete.
			if ((elType != XmlElementType.ELEMENT) || (currentChild == null))
				return currentChild;

			if (context.getIgnoreUnknownElements() == false)
			{
				throw new LtValidationException(
						"Failed read all the elements held within the element ["
								+ currentElement.getLocalName() + "]. The unexpected element ["
								+ currentChild.getLocalName() + "] remains un processed",
						currentElement.getXPath());
			}

			// Ignoring unknown elements, one leftover sibling is skipped and the outer loop tries
			// again.
			currentChild = currentChild.getNextSiblingElement();
		} while (currentChild != null);

		return currentChild;
	}

	final protected void processAttributesToXml(SerializationContext context, ElementInfo[] elArray,
			AttributeInfo[] aiArray, XmlWriter xmlElement) throws Exception
	{
		// The class's own attributes are written before those that child entries put on this
		// element.
		for (int i = 0; i < aiArray.length; i++)
		{
			aiArray[i].attributeToXml(context, this, xmlElement);
		}

		for (int i = 0; i < elArray.length; i++)
		{
			elArray[i].pseudoChildAttributeToXml(context, this, xmlElement);
		}
	}

	final protected void processElementChoiceToXml(SerializationContext context, ElementInfo[] elArray,
																								 XmlWriter xmlElement, boolean allowEmptyChoice ) throws Exception
	{
		boolean elementAdded = false;

		// Entries are asked in order and writing stops at the first one that writes something, so
		// at most one item is output.
		for (int i = 0; i < elArray.length; i++)
		{
			elementAdded = elArray[i].elementToXml(context, this, xmlElement);

			if (elementAdded)
				break;
		}

		// Writing no item fails only when there are no optional entries, empty choices are not
		// allowed and the context does not ignore missing choices.
		if ((elementAdded == false) && (doesElementContainOptionalElements(elArray) == false) && (!allowEmptyChoice) && (!context.getIgnoreMissingChoice()))
		{
			throw new LtValidationException(
					"This element is a choice, and as such must have at one (and only one) valid item, currently there are none set",
					null);
		}
	}

	final protected void processElementAllToXml(SerializationContext context, ElementInfo[] elArray,
			XmlWriter writer) throws Exception
	{
		// Entries are written in declared order, which becomes the output order of the all group.
		for (int i = 0; i < elArray.length; i++)
		{
			elArray[i].elementToXml(context, this, writer);
		}
	}

	final protected void processElementSeqToXml(SerializationContext context, ElementInfo[] elArray,
			XmlWriter writer) throws Exception
	{
		for (int i = 0; i < elArray.length; i++)
		{
			elArray[i].elementToXml(context, this, writer);
		}
	}
	
	private final boolean doesElementContainOptionalElements(ElementInfo[] elementInfo )  throws LtException, InvocationTargetException, IllegalAccessException
	{
		try
		{
			// If we have any optional items or collections with a min occurs of 0 we return true
			for(int i=0;i<elementInfo.length;i++)
			{
				// Matching uses exact class equality, so subclasses of these types do not count. A
				// choice collection counts as optional only when its minOccurs is 0, read through
				// the entry's property getter.
				if(
						       elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoicePrimCol"))
						    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceClsCol"))
						    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceAbsClsCol"))
						    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceEnumCol"))
						    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceUntpdCol"))
					  )
				{
					
					XmlCollectionBase collection = (XmlCollectionBase) elementInfo[i].InvokePropertyGet(this);
					
					if(collection.getMinOccurs() == 0)
						return true;
				}
				else if(
					           elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoicePrimOpt"))
	                    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceClsOpt"))
	                    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceAbsClsOpt"))
	                    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceEnumOpt"))
	                    || elementInfo[i].getClass().equals(Class.forName("com.daltenex.ltxmllib16.data.ElementInfoChoiceUntpdOpt"))
					)
				{
					return true;
				}
			}
			
			return false;
		}
		catch (ClassNotFoundException e)
		{
			// Raised if one of the named metadata classes cannot be loaded.
			throw new LtException("Coding error in doesElementContainOptionalElements, report to Liquid Technologies support", e);
		}
	}
}
