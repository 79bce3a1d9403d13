/*
 * Maps a sequence element with a code attribute and seven child elements, in the order of the
 * element infos. Scalars sit in plain fields whose accessors Generated finds by name. Note also
 * carries a nil flag, Part and Shade live in collections that init creates, and Qty and code carry
 * restriction facets that writing checks.
 */
package model;

import com.daltenex.ltxmllib16.AttributeInfo;
import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.PrimitiveRestrictions;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlEnumCollection;
import com.daltenex.ltxmllib16.XmlObjectBaseCollection;
import com.daltenex.ltxmllib16.data.ElementInfoSeqClsCol;
import com.daltenex.ltxmllib16.data.ElementInfoSeqClsOpt;
import com.daltenex.ltxmllib16.data.ElementInfoSeqEnumCol;
import com.daltenex.ltxmllib16.data.ElementInfoSeqEnumOpt;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimOpt;

/**
 * A sequence: the attribute code, then Qty (1 to 100), Level (default 5), Note (optional,
 * nillable), Colour (optional enum), Child (optional class), Part (0 to 2) and Shade (enums).
 */
public class Item extends Generated
{
	private String code;
	private int qty;
	private int level;
	private String note;
	private boolean noteNil;
	private Colour colour;
	private Part child;
	private XmlObjectBaseCollection<Part> parts;
	private XmlEnumCollection<Colour> shades;

	public Item(String elementName)
	{
		super(elementName, XmlElementGroupType.SEQUENCE);
	}

	public Item()
	{
		this("Item");
	}

	@Override
	protected void init()
	{
		code = null;
		// Qty starts at 1, the least value its minInclusive allows; Level starts at 5, equal to
		// the default "5" in its element info, which WriterTest relies on.
		qty = 1;
		level = 5;
		note = null;
		noteNil = false;
		colour = null;
		child = null;
		parts = new XmlObjectBaseCollection<Part>("Part", NS, 0, 2, Part.class);
		// Shade converts its items through the two Colour methods named here.
		shades = new XmlEnumCollection<Colour>("Shade", NS, 0, -1, Colour.class, "ColourFromString", "ColourToString");
	}

	public String getCode() { return code; }
	public void setCode(String value) { code = value; }
	public int getQty() { return qty; }
	public void setQty(int value) { qty = value; }
	public int getLevel() { return level; }
	public void setLevel(int value) { level = value; }
	public String getNote() { return note; }
	public void setNote(String value) { note = value; }
	public boolean isValidNote() { return note != null; }
	/**
	 * Returns Boolean because the Note element info looks up the nil setter with
	 * java.lang.Boolean.
	 */
	public Boolean isNilNote() { return noteNil; }
	public void setNilNote(Boolean value) { noteNil = value; }
	public Colour getColour() { return colour; }
	public void setColour(Colour value) { colour = value; }
	public boolean isValidColour() { return colour != null; }
	public Part getChild() { return child; }
	public void setChild(Part value) { child = value; }
	public XmlObjectBaseCollection<Part> getParts() { return parts; }
	public XmlEnumCollection<Colour> getShades() { return shades; }

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		// Qty has the facets 1 to 100 inclusive; Level has the default "5". Only Note gets nil
		// accessors, which is why xsi:nil is accepted there and refused on Qty. Colour's
		// converters come from model.Colour, Child is a single Part, and Part and Shade are
		// reached through their collection getters.
		return new ElementInfo[] {
				new ElementInfoSeqPrimMnd("Qty", NS, getter("getQty"), setter("setQty", "int"), null, null, null,
						ConversionType.TYPE_I4, null, WhitespaceRule.COLLAPSE,
						new PrimitiveRestrictions(-1, -1, -1, "1", "100", null, null, null, null), null),
				new ElementInfoSeqPrimMnd("Level", NS, getter("getLevel"), setter("setLevel", "int"), null, null, null,
						ConversionType.TYPE_I4, null, WhitespaceRule.COLLAPSE, null, "5"),
				new ElementInfoSeqPrimOpt("Note", NS, getter("getNote"), setter("setNote", "java.lang.String"),
						getter("isValidNote"), getter("isNilNote"), setter("setNilNote", "java.lang.Boolean"),
						ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null, null),
				new ElementInfoSeqEnumOpt("Colour", NS, getter("getColour"), setter("setColour", "model.Colour"),
						getter("isValidColour"), null, null, getEnumFromString("model.Colour", "Colour"),
						getEnumToString("model.Colour", "Colour"), null),
				new ElementInfoSeqClsOpt("Child", NS, getter("getChild"), setter("setChild", "model.Part"), Part.class),
				new ElementInfoSeqClsCol("Part", NS, getter("getParts")),
				new ElementInfoSeqEnumCol("Shade", NS, getter("getShades")) };
	}

	@Override
	protected AttributeInfo[] getClassAttributeInfo() throws Exception
	{
		// code, in no namespace, takes 1 to 8 characters from capitals, digits and hyphens: "A-1"
		// passes, while "a1" would break the pattern.
		return new AttributeInfo[] { new AttributeInfo("code", "", true, getter("getCode"),
				setter("setCode", "java.lang.String"), null, ConversionType.TYPE_STRING, null, WhitespaceRule.COLLAPSE,
				new PrimitiveRestrictions(-1, 1, 8, null, null, null, null, "[A-Z0-9-]+", null), null) };
	}
}
