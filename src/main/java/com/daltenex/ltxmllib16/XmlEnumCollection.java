/*
 * Holds a list of enum values that map to repeated sibling elements, turning each value into text
 * through a reflected format method when writing and back through a reflected parse method when
 * reading. toXml checks the count and then writes one element per item in iteration order. fromXml
 * takes consecutive matching siblings and hands back where it stopped, so a caller can go on
 * parsing from there. clone builds a new collection that uses the same two Method objects.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.IOException;
import java.lang.reflect.Method;

public class XmlEnumCollection<T> extends XmlTemplatedCollectionBase<T>
  {
    private static final long serialVersionUID = 16L;

    private Method parseMethod;

    private Method formatMethod;

    public XmlEnumCollection(String elementName, String targetNamespace,
        int minOccurs, int maxOccurs, Class<?> enumClass, String parseMethod,
        String formatMethod)
      {
        super(elementName, targetNamespace, minOccurs, maxOccurs);

        try
          {
            // The parse method is looked up as a public method taking one String, and the format
            // method as one taking a single argument of the enum class itself.
            this.parseMethod = enumClass.getMethod(parseMethod, new Class[]
              { String.class });
            this.formatMethod = enumClass.getMethod(formatMethod,
                new Class[]
                  { enumClass });
          }
        catch (SecurityException e1)
          {
            e1.printStackTrace();
          }
        catch (NoSuchMethodException e1)
          {
            e1.printStackTrace();
          }
      }

    public XmlEnumCollection(String elementName, String targetNamespace,
        int minOccurs, int maxOccurs, Method parseMethod, Method formatMethod)
      {
        super(elementName, targetNamespace, minOccurs, maxOccurs);

        this.parseMethod = parseMethod;
        this.formatMethod = formatMethod;
      }

    /**
     * Not supported for enum collections; always throws.
     * @param xw A <code>XmlWriter</code> to use for output 
     * @param context the <code>SerializationContext</code> to use for output
     */ 
    @Override
    public void attributesToXml(XmlWriter xw, SerializationContext context)
        throws LtInvalidStateException
      {
        throw new LtInvalidStateException(
            "AttributesToXml should not be called on non XmlObjectBase collections.");
      }

    @Override
    public void toXml(XmlWriter xw, boolean isRootElement,
        String namespace, SerializationContext context,
        boolean beAggressive) throws LtException, IOException
      {
        // If the count check throws, no element of this collection has been written yet.
        validateCount(context);

        for (T item : this)
          {
            xw.writeStartElement(this._elementName, this._targetNamespace);

            try
              {
                // The format result is cast to String and written as TYPE_STRING, so a JSON writer
                // quotes it. Any failure, including a failed cast, is rethrown as a validation
                // error naming the element.
                xw.writeString(
                    (String) Util.InvokeMethod(formatMethod,
                        new Object[]
                          { item }), Conversions.ConversionType.TYPE_STRING);
              }
            catch (Exception e)
              {
                throw new LtValidationException(
                    "Failed to invoke method to convert enum to string for element ["
                        + this._targetNamespace + " :" + this._elementName
                        + "]", null, e);
              }

            xw.writeEndElement();
          }
      }

    @SuppressWarnings("unchecked")
    @Override
    public XmlElement fromXml(XmlElement rootNode, XmlElement currentNode,
        SerializationContext context, boolean beAggressive)
        throws LtValidationException
      {
        XmlElement element = currentNode;

        // Only the local name is compared, not the namespace. For siblings a, a, b with element
        // name a, two items are added and the loop stops at b.
        while (element != null
            && element.getLocalName().equals(this._elementName))
          {
            T newItem = null;

            try
              {
                // The element's text goes to the parse method, and the result is cast to T without
                // a check.
                newItem = (T) Util.InvokeMethod(parseMethod,
                    new Object[]
                      { element.getElementText() });
              }
            catch (Exception e)
              {
                throw new LtValidationException(
                    "Failed to invoke method to convert enum from string for element ["
                        + this._targetNamespace + " :" + this._elementName
                        + "]", rootNode.getXPath(), e);
              }

            add(newItem);

            element = element.getNextSiblingElement();
          }

        // This is the first sibling not taken, or null when the siblings ran out, so the caller
        // can resume parsing from here.
        return element;
      }

    @Override
    public Object clone()
      {
        // The same item references are passed to add in iteration order.
        XmlEnumCollection<T> newCollection = new XmlEnumCollection<T>(
            this._elementName, this._targetNamespace, this._minOccurs,
            this._maxOccurs, this.parseMethod, this.formatMethod);

        for (T item : this)
          {
            newCollection.add(item);
          }

        return newCollection;
      }
  }
