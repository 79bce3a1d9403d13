/*
 * Loads XML into generated objects through Behind.fromXml and checks what each
 * SerializationContext setting changes. A load that cannot finish throws LtValidationException,
 * whose path locates the problem using the document's own prefixes. A load that finishes returns
 * null, or a value whose XPath names an element it left unread. The cases cover prefixes and
 * CDATA, foreign namespaces, unknown nodes, xsi:nil, other schema-instance attributes, DTD
 * matching and malformed input.
 */
package com.daltenex.ltxmllib16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import model.Circle;
import model.Colour;
import model.Item;
import model.Part;
import model.Pick;

import org.junit.Test;

/**
 * Loading a generated object from XML through the dom package.
 */
public class LoadXmlTest
{
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Returns the expected exception so callers can inspect its path and message; the closing
	 * return exists only because the compiler cannot tell that fail always throws.
	 */
	private static LtValidationException loadFails(String xml, SerializationContext context) throws Exception
	{
		try
		{
			Behind.fromXml(new Item(), xml, context);
		}
		catch (LtValidationException e)
		{
			return e;
		}
		fail("loaded " + xml);
		return null;
	}

	@Test
	public void loadsWhateverPrefixesTheDocumentUses() throws Exception
	{
		Item item = new Item();
		// Elements match by namespace URI, not prefix: the default namespace and p name the same
		// URI. The CDATA section and the text after it join into "a<b c", and "red" becomes
		// Colour.RED through ColourFromString.
		assertNull(Behind.fromXml(item, "<Item xmlns='urn:test' code='A-1'><Qty>3</Qty><Level>4</Level>"
				+ "<p:Colour xmlns:p='urn:test'>red</p:Colour><Child><Name><![CDATA[a<b]]> c</Name></Child></Item>",
				new SerializationContext()));

		assertEquals("A-1", item.getCode());
		assertEquals(3, item.getQty());
		assertEquals(Colour.RED, item.getColour());
		assertEquals("a<b c", item.getChild().getName());
	}

	@Test
	public void elementsOfAnotherNamespaceAreReadOnlyWhenNamespacesAreIgnored() throws Exception
	{
		String xml = "<t:Item xmlns:t='urn:test' xmlns:o='urn:other' code='A'><t:Qty>3</t:Qty><t:Level>4</t:Level>"
				+ "<t:Child><o:Name>x</o:Name></t:Child></t:Item>";
		// By default the Name in urn:other does not match, and the failure is placed at its parent
		// Child; ignoring namespaces lets it be read.
		assertEquals("/t:Item/t:Child", loadFails(xml, new SerializationContext()).getPath());

		SerializationContext context = new SerializationContext();
		context.setIgnoreNamespaces(true);
		Item item = new Item();
		Behind.fromXml(item, xml, context);
		assertEquals("x", item.getChild().getName());

		// An element info of no namespace leaves the element of another namespace unread.
		Part part = new Part("Part")
		{
			@Override
			protected ElementInfo[] getClassElementInfo() throws Exception
			{
				// Differs from the model Part only in the null namespace given to Name.
				return new ElementInfo[] { new ElementInfoSeqPrimMnd("Name", null, getter("getName"),
						setter("setName", "java.lang.String"), null, null, null, ConversionType.TYPE_STRING, null,
						WhitespaceRule.PRESERVE, null, null) };
			}
		};
		assertEquals("/Part/Name", Behind.fromXml(part, "<Part xmlns='urn:test'><Name xmlns='urn:other'>x</Name></Part>",
				new SerializationContext()).getXPath());
	}

	@Test
	public void unknownElementsAndAttributesFailUnlessIgnored() throws Exception
	{
		String xml = "<t:Item xmlns:t='urn:test' code='A' z='1'><t:Qty>3</t:Qty><t:Level>4</t:Level>"
				+ "<t:Part><t:Name>p</t:Name></t:Part><t:Zzz/></t:Item>";
		// The unknown attribute z is reported before the unknown element Zzz; each ignore setting
		// clears only its own kind, and both together let Level and the one Part load.
		LtValidationException e = loadFails(xml, new SerializationContext());
		assertEquals("/t:Item/@z", e.getPath());
		assertTrue(e.getMessage(), e.getMessage().contains("Unexpected Attribute found. (/t:Item/@z)"));

		SerializationContext attributes = new SerializationContext();
		attributes.setIgnoreUnknownAttributes(true);
		e = loadFails(xml, attributes);
		assertEquals("/t:Item", e.getPath());
		assertTrue(e.getMessage(), e.getMessage().contains("The unexpected element [Zzz] remains un processed"));

		attributes.setIgnoreUnknownElements(true);
		Item item = new Item();
		Behind.fromXml(item, xml, attributes);
		assertEquals(4, item.getLevel());
		assertEquals(1, item.getParts().size());
	}

	@Test
	public void xsiNilSetsTheNillableItemAndIsRefusedElsewhere() throws Exception
	{
		String start = "<t:Item xmlns:t='urn:test' xmlns:xsi='" + XSI + "' code='A'><t:Qty";
		Item item = new Item();
		Behind.fromXml(item, start + ">1</t:Qty><t:Level>4</t:Level><t:Note xsi:nil='true'/></t:Item>",
				new SerializationContext());
		assertTrue(item.isNilNote());

		// The writer declares the XMLSchema-instance namespace on the nil element itself.
		String written = Behind.toXml(item, new SerializationContext());
		// AA is the prefix written for urn:test and AB for the schema-instance namespace, which is
		// declared on Note itself.
		assertTrue(written, written.contains("<AA:Note xmlns:AB=\"" + XSI + "\" AB:nil=\"true\"/>"));
		Item read = new Item();
		Behind.fromXml(read, written, new SerializationContext());
		assertTrue(read.isNilNote());

		// Qty's element info passes null for the nil getter and setter, so a nil attribute on it
		// is refused at Qty's path.
		LtValidationException e = loadFails(start + " xsi:nil='true'/><t:Level>4</t:Level></t:Item>",
				new SerializationContext());
		assertEquals("/t:Item/t:Qty", e.getPath());
		assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid use of 'nil' attibute in non-nillable element."));

		e = loadFails(start + ">1</t:Qty><t:Level>4</t:Level><t:Note xsi:nil='maybe'/></t:Item>",
				new SerializationContext());
		assertEquals("Unexpected Value [maybe] for 'nil' Attribute found. (/t:Item/t:Note)", e.getMessage());
	}

	@Test
	public void schemaInstanceAttributesOtherThanNilBelongToNoClass() throws Exception
	{
		Item item = new Item();
		// xsi:schemaLocation on the root needs no ignore setting; the load succeeds and Qty is
		// read.
		Behind.fromXml(item, "<Item xmlns='urn:test' xmlns:xsi='" + XSI + "' xsi:schemaLocation='urn:test item.xsd' code='A'>"
				+ "<Qty>3</Qty><Level>4</Level></Item>", new SerializationContext());
		assertEquals(3, item.getQty());

		Pick pick = new Pick();
		Circle circle = new Circle("Shape");
		circle.setR(1.5);
		pick.setCircle(circle);
		String xml = Behind.toXml(pick, new SerializationContext());
		// The Circle is written under Pick's Shape element, with xsi:type naming Circle; reading
		// goes through the Shape element info, whose factory makes a Circle, so the radius 1.5
		// survives.
		assertTrue(xml, xml.contains("<AA:Shape xmlns:AB=\"" + XSI + "\" AB:type=\"AA:Circle\">"));
		Pick read = new Pick();
		Behind.fromXml(read, xml, new SerializationContext());
		assertEquals(1.5, ((Circle) read.getCircle()).getR(), 0);
	}

	@Test
	public void dtdModeMatchesElementsByTheirQualifiedName() throws Exception
	{
		String xml = "<Item code='A'><Qty>3</Qty><Level>4</Level></Item>";
		Item item = new Item();
		// The unqualified Qty does not match Item's urn:test info and is reported unread; DTD mode
		// matches by qualified name and reads everything.
		assertEquals("/Item/Qty", Behind.fromXml(item, xml, new SerializationContext()).getXPath());

		SerializationContext dtd = new SerializationContext();
		dtd.setSchemaType(SchemaType.DTD);
		item = new Item();
		assertNull(Behind.fromXml(item, xml, dtd));
		assertEquals(4, item.getLevel());
	}

	@Test
	public void malformedXmlThrowsTheParsersMessage() throws Exception
	{
		try
		{
			Behind.fromXml(new Item(), "<t:Item xmlns:t='urn:test'>\n<t:Qty>3</t:Item>", new SerializationContext());
			fail();
		}
		catch (LtException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to parse the XML document: The element type"));
			assertTrue(e.getMessage(), e.getMessage().contains("(line 2, column"));
		}
	}
}
