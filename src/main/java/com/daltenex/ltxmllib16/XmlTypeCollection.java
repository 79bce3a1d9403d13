/*
 * Keeps an ordered list of simple-typed values and maps it to a run of sibling elements, one
 * element per value. toXml checks the item count, converts each value to text using _dataType and
 * _formatOverride, and writes it wrapped in _elementName. fromXml reads consecutive matching
 * siblings back through Conversions.fromString with the whitespace rule. Before each add or set,
 * the value is passed to l.a with the element name, data type and restrictions, and an
 * LtInvalidValueException from it is rethrown as an IllegalArgumentException.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidValueException;

import java.io.IOException;

/**
 * The XmlTypeCollection holds values of a simple type, each written to and read from XML as a repeated element.
 * It can also clone the collection.  Every value added to or set in the collection is checked against the
 * collection's data type and restrictions.
 *
 * @param <T> The type of items in the collection.
 */
public class XmlTypeCollection <T> extends XmlTemplatedCollectionBase<T>
   {
   private static final long serialVersionUID = 16L;

   protected Conversions.ConversionType   _dataType;
   protected String                       _formatOverride;
   protected WhitespaceRule               _wsRule;
   protected PrimitiveRestrictions        _primValues;

   public XmlTypeCollection(String name,String namespace, ConversionType type, int lowerBound, int upperBound, String formatOverride, WhitespaceRule wsRule, PrimitiveRestrictions primValues)
      {
      super(name,namespace,lowerBound,upperBound);
      _primValues = primValues;
      _dataType = type;
      _formatOverride = formatOverride;
      _wsRule= wsRule;
      }


   /**
    * Always throws, because the values are written as elements only.
    */
   protected void attributesToXml(XmlWriter xmlWriter, SerializationContext context) throws LtInvalidStateException
      {
      throw new LtInvalidStateException("AttributesToXml should not be called on non XmlObjectBase collections.");
      }


   protected void toXml(XmlWriter xmlWriter, boolean isRootElement, String namespace, SerializationContext context, boolean beAggressive) throws LtException, IOException
      {
      validateCount(context);

      // Each item is wrapped in _elementName in _targetNamespace; isRootElement and namespace are
      // not used.
      for (Object item : this)
         {
            xmlWriter.writeStartElement(_elementName, _targetNamespace);
            xmlWriter.writeString(Conversions.toString(_dataType, item, _formatOverride), _dataType);
            xmlWriter.writeEndElement();
         }
      }

   protected XmlElement fromXml(XmlElement callersParent, XmlElement thisCh, SerializationContext context, boolean beAggressive) throws LtInvalidValueException
      {
      // Consumes siblings while they match. The first sibling that does not match, or null at the
      // end, is returned so the caller resumes reading from it.
      while (thisCh != null && doesElementNameMatch(context,thisCh, _elementName, _targetNamespace))
         {
         // Each value goes through add, so a value rejected there throws IllegalArgumentException
         // from this loop.
         T val = (T)Conversions.fromString(_dataType, thisCh.getElementText(context), _wsRule);
         add(val);

         thisCh = thisCh.getNextSiblingElement();
         }

      return (thisCh);
      }

   /**
    * The copy has the same name, namespace, bounds, format, whitespace rule and restrictions.
    * ICloneable items are cloned, other items are shared by reference, and every item is checked
    * again as it is added.
    */
   public Object clone()
      {
      XmlTypeCollection retval = new XmlTypeCollection(this._elementName,this._targetNamespace,this._dataType,this._minOccurs,this._maxOccurs,this._formatOverride, this._wsRule,this._primValues);
      
      for (Object item : this)
         {
         if (item instanceof ICloneable)
            {
            retval.add(((ICloneable)item).clone());
            }
         else
            {
            retval.add(item);
            }
        
         }
      return retval;
      }
   @Override
   public boolean add(T e)
	   {
	      try
	         {
	         l.a(_elementName, e, _dataType, _primValues);
	         }
	      catch (LtInvalidValueException ex)
	         {
	         throw new IllegalArgumentException(ex);
	         }
	      return super.add(e);
	   }
   @Override
   public void add(int index, T e)
   {
      try
         {
         l.a(_elementName, e, _dataType, _primValues);
         }
      catch (LtInvalidValueException ex)
         {
         throw new IllegalArgumentException(ex);
         }
      super.add(index, e);
   }
   @Override
   public T set(int index, T e)
   {
      try
         {
         l.a(_elementName, e, _dataType, _primValues);
         }
      catch (LtInvalidValueException ex)
         {
         throw new IllegalArgumentException(ex);
         }
      return super.set(index, e);
   }
   }
