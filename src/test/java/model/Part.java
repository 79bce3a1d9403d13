/*
 * Maps a sequence holding one mandatory string, Name, with its whitespace preserved; it serves as
 * Item's Child and Parts, Pick's B and Either's Parts.
 */
package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;

/** A sequence holding one mandatory Name. */
public class Part extends Generated
{
	private String name;

	public Part(String elementName)
	{
		super(elementName, XmlElementGroupType.SEQUENCE);
	}

	@Override
	protected void init()
	{
		name = null;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] { new ElementInfoSeqPrimMnd("Name", NS, getter("getName"),
				setter("setName", "java.lang.String"), null, null, null, ConversionType.TYPE_STRING, null,
				WhitespaceRule.PRESERVE, null, null) };
	}
}
