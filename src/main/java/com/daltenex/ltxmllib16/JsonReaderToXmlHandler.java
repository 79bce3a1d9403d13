package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.IOException;
import java.util.Stack;

/**
 * JsonReaderToXmlHandler Converts the current Json value to a Xml element or
 * attribute
 */
public class JsonReaderToXmlHandler implements JsonEventHandler
{
	/**
	 * Elements opened but not yet closed; each finished value closes at most one.
	 */
	private Stack<String> elementStack;
	/**
	 * Element name for the items of each open array, so an object inside an array becomes a
	 * repeated element with that name.
	 */
	private Stack<String> arrayNames;

	private JsonEventLogger location;
	private XmlTextWriter writer;
	private JsonRoundTrip roundTrip;

	private String currentName;
	private boolean isAttribute;
	private boolean isText;

	/**
	 * Both stacks are created in readStartDocument, so that event must arrive before any other.
	 */
	JsonReaderToXmlHandler(XmlTextWriter writer, JsonRoundTrip roundTrip, JsonEventLogger location)
	{
		this.writer = writer;
		this.roundTrip = roundTrip;
		this.location = location;
	}

	@Override
	public void readBool(boolean value) throws LtException, IOException
	{
		writeValue(value ? "true" : "false");
	}

	@Override
	public void readEndArray() throws LtException, IOException
	{
		arrayNames.pop();
	}

	@Override
	public void readEndDocument() throws LtException, IOException
	{
		writer.writeEndDocument();
	}

	@Override
	public void readEndObject() throws LtException, IOException
	{
		// After "#text", writeValue has already closed the element, so it must not be closed
		// twice.
		if (!isText)
		{
			// The object's element closes here even when its last member was an attribute.
			isAttribute = false;
			endValue();
		}
		
		isText = false;
	}

	@Override
	public void readName(String name) throws LtException, IOException
	{
		if ((name == null) || (name.length() == 0))
		{
			throw new LtValidationException("JSON item has an empty Name.", this.location.getPath());
		}

		// if text handling enabled, and we have #text
		if ((roundTrip != JsonRoundTrip.None) && name.equals("#text"))
		{
			this.isText = true;
			this.isAttribute = false;
		}
		else if ((roundTrip != JsonRoundTrip.None) && (name.charAt(0) == '@'))
		{
			name = name.substring(1, name.length());

			this.isAttribute = true;
			this.currentName = name;
		}
		else
		{
			startElement(name);
		}
	}

	@Override
	public void readNull() throws LtException, IOException
	{
		startArrayItem();
		endValue();
	}

	@Override
	public void readNumber(String value) throws LtException, IOException
	{
		writeValue(value);
	}

	@Override
	public void readStartArray() throws LtException, IOException
	{
		// An array needs the name of the property holding it, so a top-level array throws.
		if (currentName == null)
		{
			throw new LtValidationException("JSON Array has no Name.", this.location.getPath());
		}

		arrayNames.push(currentName);
	}

	@Override
	public void readStartDocument() throws LtException, IOException
	{
		elementStack = new Stack<String>();
		arrayNames = new Stack<String>();

		writer.writeStartDocument(Encoding.UTF8);
	}

	@Override
	public void readStartObject() throws LtException, IOException
	{
		// if we aren't processing a property, and we are inside an array
		if (currentName == null)
		{
			// if we have array names
			if (arrayNames.size() > 0)
			{
				// start an element
				startElement(arrayNames.peek());
			}
		}
	}

	@Override
	public void readString(String value) throws LtException, IOException
	{
		writeValue(value);
	}

	/**
	 * startElement
	 * 
	 * @param name
	 */
	private void startElement(String name) throws LtException, IOException
	{
		this.isAttribute = false;
		this.currentName = name;

		this.elementStack.push(name);

		try
		{
			writer.writeStartElement(name, "");
		}
		catch (Exception e)
		{
			throw new LtInvalidStateException("Failed to convert name '" + name + "}' to Element name in XML.");
		}
	}

	/**
	 * A value in an array after the first has no element open yet; like an object there, it
	 * becomes a repeated element with the array's name.
	 */
	private void startArrayItem() throws LtException, IOException
	{
		if ((currentName == null) && !isText && (arrayNames.size() > 0))
		{
			startElement(arrayNames.peek());
		}
	}

	/**
	 * writeValue
	 * 
	 * @param value
	 */
	private void writeValue(String value) throws LtException, IOException
	{
		startArrayItem();

		try
		{
			if (isAttribute)
			{
				writer.writeAttributeString(currentName, "", value, Conversions.ConversionType.TYPE_STRING);
			}
			else
			{
				writer.writeString(value, Conversions.ConversionType.TYPE_STRING, false);
			}
		}
		catch (Exception e)
		{
			if (isAttribute)
			{
				throw new LtInvalidStateException("Failed to convert value '" + value
						+ "' to Attribute string value in XML.");
			}
			else
			{
				throw new LtInvalidStateException("Failed to convert value '" + value
						+ "' to Element string value in XML.");
			}
		}

		endValue();
	}

	/**
	 * endValue
	 */
	private void endValue() throws IOException
	{
		// An attribute value leaves the element open, so later properties still land inside it.
		currentName = null;
		// if we aren't in an attribute, and there is an open element
		if (!isAttribute && this.elementStack.size() > 0)
		{
			this.elementStack.pop();

			writer.writeEndElement();
		}
	}
}
