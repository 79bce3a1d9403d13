/*
 * Maps a choice between two collections, Code strings and Part objects, each holding one to two
 * items. init creates both, and the element infos reach them only through their getters.
 */
package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlObjectBaseCollection;
import com.daltenex.ltxmllib16.XmlTypeCollection;
import com.daltenex.ltxmllib16.data.ElementInfoChoiceClsCol;
import com.daltenex.ltxmllib16.data.ElementInfoChoicePrimCol;

/** A choice with no optional item: 1 to 2 Code strings or 1 to 2 Parts. */
public class Either extends Generated
{
	private XmlTypeCollection<String> codes;
	private XmlObjectBaseCollection<Part> parts;

	public Either(String elementName)
	{
		super(elementName, XmlElementGroupType.CHOICE);
	}

	public Either()
	{
		this("Either");
	}

	@Override
	protected void init()
	{
		// 1 and 2 are the item limits; null restrictions leave Code values without facets, and
		// COLLAPSE trims their whitespace.
		codes = new XmlTypeCollection<String>("Code", NS, ConversionType.TYPE_STRING, 1, 2, null, WhitespaceRule.COLLAPSE,
				null);
		parts = new XmlObjectBaseCollection<Part>("Part", NS, 1, 2, Part.class);
	}

	public XmlTypeCollection<String> getCodes() { return codes; }
	public XmlObjectBaseCollection<Part> getParts() { return parts; }

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] { new ElementInfoChoicePrimCol("Code", NS, getter("getCodes")),
				new ElementInfoChoiceClsCol("Part", NS, getter("getParts")) };
	}
}
