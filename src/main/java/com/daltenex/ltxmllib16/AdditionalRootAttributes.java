package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The attributes a caller adds to the root element, such as an xsi:schemaLocation. It is written
 * right after the root start tag and writes attributes only; it holds none until one is added.
 */
public class AdditionalRootAttributes extends XmlObjectBase
{
	private static final long serialVersionUID = 16L;

	private final List<String[]> attributes = new ArrayList<String[]>();

	/**
	 * @param namespace
	 *            the attribute's namespace, "" for none
	 */
	public void add(String name, String namespace, String value)
	{
		attributes.add(new String[] { name, namespace, value });
	}

	@Override
	public XmlObjectBase getBase()
	{
		return this;
	}

	@Override
	public String getTargetNamespace()
	{
		return "";
	}

	@Override
	public String getNamespace()
	{
		return "";
	}

	@Override
	protected void toXml(XmlWriter xmlOutWriter, boolean isRootElement, String namespace, SerializationContext context,
			boolean beAggressive) throws LtException, IOException
	{
		for (String[] attribute : attributes)
		{
			xmlOutWriter.writeAttributeString(attribute[0], attribute[1], attribute[2],
					Conversions.ConversionType.TYPE_STRING);
		}
	}

	/**
	 * Nothing is read into it; the child is handed back unread.
	 */
	@Override
	protected XmlElement fromXml(XmlElement current, XmlElement child, SerializationContext context,
			boolean beAggressive) throws LtException
	{
		return child;
	}
}
