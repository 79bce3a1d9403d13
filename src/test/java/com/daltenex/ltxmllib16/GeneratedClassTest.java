/*
 * Drives the generated model classes through Behind: sequences, choices, all groups and inline
 * model groups are written and read back. The written XML is compared with fixed text, including
 * the AA and AB prefixes the writer assigns in place of the source prefixes. Hand-written XML
 * checks what stays unread, how a missing choice or mandatory item fails, how occurs limits are
 * enforced on write and read, and how untyped content survives XML and JSON round trips. CONTEXT
 * is shared by tests that leave it unchanged; tests needing other settings build their own.
 */
package com.daltenex.ltxmllib16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import model.Bag;
import model.Circle;
import model.Colour;
import model.Either;
import model.Grp;
import model.Item;
import model.Part;
import model.Pick;
import model.Wrap;

import org.junit.Test;

/**
 * Generated classes written to XML and read back through XmlGeneratedClass and the element infos.
 */
public class GeneratedClassTest
{
	private static final SerializationContext CONTEXT = new SerializationContext();
	/**
	 * %1$s is the root element name and %2$s its content, with the t prefix bound to urn:test.
	 */
	private static final String T = "<t:%1$s xmlns:t='urn:test'>%2$s</t:%1$s>";

	private static Part part(String elementName, String name)
	{
		Part part = new Part(elementName);
		part.setName(name);
		return part;
	}

	/**
	 * Matches a substring because the message ends with the XPath in parentheses, which
	 * LtValidationException appends.
	 */
	private static void failsToLoad(XmlObjectBase object, String xml, String message, SerializationContext context)
			throws Exception
	{
		try
		{
			Behind.fromXml(object, xml, context);
			fail("loaded " + xml);
		}
		catch (LtValidationException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void sequenceRoundTrips() throws Exception
	{
		Item item = new Item();
		item.setCode("X-9");
		item.setQty(42);
		item.setNote("n");
		item.setColour(Colour.GREEN);
		item.setChild(part("Child", "c"));
		item.getParts().add(part("Part", "p1"));
		item.getParts().add(part("Part", "p2"));
		item.getShades().add(Colour.RED);

		String xml = Behind.toXml(item, CONTEXT);
		// The writer names the namespace AA whatever prefix the source used, puts code on the
		// start tag, and indents children by one tab.
		assertTrue(xml, xml.contains("<AA:Item xmlns:AA=\"urn:test\" code=\"X-9\">\n\t<AA:Qty>42</AA:Qty>\n"));
		Item read = new Item();
		assertNull(Behind.fromXml(read, xml, CONTEXT));
		// Writing the read copy gives the same text only if every field, list and enum value came
		// back.
		assertEquals(xml, Behind.toXml(read, CONTEXT));
	}

	@Test
	public void choiceReadsTheItemPresentThroughItsInfo() throws Exception
	{
		Pick pick = new Pick();
		pick.setB(part("B", "b"));
		String xml = Behind.toXml(pick, CONTEXT);
		Pick read = new Pick();
		Behind.fromXml(read, xml, CONTEXT);
		assertEquals("B", read.getSelected());
		assertEquals("b", read.getB().getName());

		read = new Pick();
		// The Shape element carries no type attribute yet reads as a Circle, and writing it back
		// adds AB:type="AA:Circle".
		Behind.fromXml(read, String.format(T, "Pick", "<t:Shape><t:R>2.5</t:R></t:Shape>"), CONTEXT);
		assertEquals(2.5, ((Circle) read.getCircle()).getR(), 0);
		assertTrue(Behind.toXml(read, CONTEXT).contains("AB:type=\"AA:Circle\">\n\t\t<AA:R>2.5</AA:R>\n\t</AA:Shape>"));

		// Pick is a choice, so A is read and E is left over, which loading rejects.
		failsToLoad(new Pick(), String.format(T, "Pick", "<t:A>a</t:A><t:E>red</t:E>"),
				"The unexpected element [E] remains un processed", CONTEXT);
	}

	@Test
	public void allGroupReadsItsItemsInAnyOrder() throws Exception
	{
		Bag bag = new Bag();
		bag.setX(-7);
		bag.setY("y");
		Bag read = new Bag();
		Behind.fromXml(read, Behind.toXml(bag, CONTEXT), CONTEXT);
		assertEquals(-7, read.getX());
		assertEquals("y", read.getY());

		read = new Bag();
		// The all group accepts Y before X and still consumes both.
		assertNull(Behind.fromXml(read, String.format(T, "Bag", "<t:Y>b</t:Y><t:X>3</t:X>"), CONTEXT));
		assertEquals(3, read.getX());

		read = new Bag();
		assertNull(Behind.fromXml(read, String.format(T, "Bag", "<t:X>4</t:X><t:Y>c</t:Y>"), CONTEXT));
		assertEquals(4, read.getX());
		assertEquals("c", read.getY());
	}

	@Test
	public void modelGroupIsWrittenInlineAndReadInPlace() throws Exception
	{
		Wrap wrap = new Wrap();
		wrap.setOwner("Ann");
		wrap.setGrp(new Grp("Grp"));
		wrap.getGrp().setTape(7);
		wrap.setTail("end");
		wrap.getMore().add(new Grp("Grp"));
		wrap.getMore().iterator().next().setDisc("d");
		String xml = Behind.toXml(wrap, CONTEXT);
		// Grp's items appear directly among Wrap's elements, with no Grp element around them, from
		// Owner through Tail to the list entry.
		assertTrue(xml, xml.contains("<AA:Owner>Ann</AA:Owner>\n\t<AA:Tape>7</AA:Tape>\n\t<AA:Tail>end</AA:Tail>\n\t<AA:Disc>"));

		Wrap read = new Wrap();
		assertNull(Behind.fromXml(read, xml, CONTEXT));
		assertEquals(Integer.valueOf(7), read.getGrp().getTape());
		assertEquals("end", read.getTail());
		assertEquals("d", read.getMore().iterator().next().getDisc());
		assertEquals(xml, Behind.toXml(read, CONTEXT));
	}

	@Test
	public void emptyChoiceIsAllowedOnlyWithOptionalItems() throws Exception
	{
		// Pick has only optional items, so an empty Pick writes as an empty element and reads with
		// "" selected.
		assertTrue(Behind.toXml(new Pick(), CONTEXT).endsWith("<AA:Pick xmlns:AA=\"urn:test\"/>\n"));
		Pick pick = new Pick();
		assertNull(Behind.fromXml(pick, String.format(T, "Pick", ""), CONTEXT));
		assertEquals("", pick.getSelected());

		try
		{
			Behind.toXml(new Either(), CONTEXT);
			fail();
		}
		catch (LtValidationException e)
		{
			// Write errors wrap the underlying failure, so the choice message sits on the cause.
			assertTrue(e.getCause().getMessage().startsWith("This element is a choice"));
		}
		failsToLoad(new Either(), String.format(T, "Either", ""), "No child elements within the element [Either]",
				CONTEXT);

		SerializationContext ignore = new SerializationContext();
		// Ignoring a missing choice lets the empty Either both write and load.
		ignore.setIgnoreMissingChoice(true);
		Behind.toXml(new Either(), ignore);
		Behind.fromXml(new Either(), String.format(T, "Either", ""), ignore);
	}

	@Test
	public void missingMandatoryItemLeavesItsGroupUnread() throws Exception
	{
		// Item without Qty does not throw; reading stops at Level and returns it, which leaves the
		// sequence unread.
		XmlElement unread = Behind.fromXml(new Item(), "<t:Item xmlns:t='urn:test' code='A'><t:Level>3</t:Level></t:Item>",
				CONTEXT);
		assertEquals("/t:Item/t:Level", unread.getXPath());
		// A wrong child name inside Child fails with the nested path /t:Item/t:Child.
		failsToLoad(new Item(),
				"<t:Item xmlns:t='urn:test' code='A'><t:Qty>1</t:Qty><t:Level>1</t:Level><t:Child><t:Nam>x</t:Nam></t:Child></t:Item>",
				"The unexpected element [Nam] remains un processed (/t:Item/t:Child)", CONTEXT);

		// Bag without X returns Y unread even though Y matches an item: the all group is left
		// unread as a whole.
		unread = Behind.fromXml(new Bag(), String.format(T, "Bag", "<t:Y>b</t:Y>"), CONTEXT);
		assertEquals("/t:Bag/t:Y", unread.getXPath());
	}

	@Test
	public void collectionOutsideItsOccursFails() throws Exception
	{
		Item item = new Item();
		item.setCode("A");
		// Three parts is one over the collection's upper bound of 2.
		for (int i = 0; i < 3; i++)
		{
			item.getParts().add(part("Part", "p"));
		}
		try
		{
			Behind.toXml(item, CONTEXT);
			fail();
		}
		catch (LtValidationException e)
		{
			assertEquals("The collection [Part] holds 3 items, it must hold from 0 to 2.", e.getCause().getMessage());
		}

		String three = "<t:Part><t:Name>p</t:Name></t:Part><t:Part><t:Name>p</t:Name></t:Part><t:Part><t:Name>p</t:Name></t:Part>";
		// On read the excess gives a general message naming only the parent element's path.
		failsToLoad(new Item(), "<t:Item xmlns:t='urn:test' code='A'><t:Qty>1</t:Qty><t:Level>1</t:Level>" + three + "</t:Item>",
				"Failed to process the element. (/t:Item)", CONTEXT);
		failsToLoad(new Either(), String.format(T, "Either", three), "Failed to process the element. (/t:Either)", CONTEXT);
	}

	@Test
	public void collectionChangeReachesTheOwnersOnEvent() throws Exception
	{
		Pick pick = new Pick();
		// Adding to N selects it through the collection's change event, which is why setA on the
		// same choice is refused.
		pick.getN().add(4);
		assertEquals("N", pick.getSelected());
		try
		{
			pick.setA("a");
			fail();
		}
		catch (LtInvalidStateException e)
		{
			assertTrue(e.getMessage().startsWith("The Property [N] is already set."));
		}

		Pick read = new Pick();
		Behind.fromXml(read, Behind.toXml(pick, CONTEXT), CONTEXT);
		assertEquals("N", read.getSelected());
		assertEquals(Integer.valueOf(4), read.getN().iterator().next());
	}

	@Test
	public void untypedElementIsCopiedThrough() throws Exception
	{
		Pick pick = new Pick();
		// An element the model does not know is kept whole as the "any" item.
		Behind.fromXml(pick, String.format(T, "Pick", "<foo xmlns:x='urn:x' x:a='1'><bar>b &amp; c</bar><t:baz/></foo>"),
				CONTEXT);
		assertEquals("any", pick.getSelected());
		String xml = Behind.toXml(pick, CONTEXT);
		// On write urn:x takes AB, and t:baz reuses AA because urn:test already has that prefix.
		assertTrue(xml, xml.contains("<foo xmlns:AB=\"urn:x\" AB:a=\"1\">\n\t\t<bar>b &amp; c</bar>\n\t\t<AA:baz/>\n\t</foo>"));

		SerializationContext basic = new SerializationContext();
		basic.getJsonContext().setSupportRoundtrip(JsonRoundTrip.Basic);
		Pick json = new Pick();
		// Basic JSON drops namespaces, so the foo attribute comes back unprefixed.
		Behind.fromJson(json, Behind.toJson(pick, basic), basic);
		assertEquals("any", json.getSelected());
		xml = Behind.toXml(json, CONTEXT);
		assertTrue(xml, xml.contains("<foo a=\"1\">"));
		assertTrue(xml, xml.contains("<bar>b &amp; c</bar>"));
	}

	@Test
	public void untypedContentLeavesOutFormattingWhitespaceAndKeepsCdata() throws Exception
	{
		SerializationContext basic = new SerializationContext();
		basic.getJsonContext().setSupportRoundtrip(JsonRoundTrip.Basic);
		Pick json = new Pick();
		// Thing is unknown to Pick, so it becomes untyped content with attribute a and child Deep.
		Behind.fromJson(json, "{ \"Pick\": { \"Thing\": { \"@a\": \"1\", \"Deep\": \"text\" } } }", basic);
		Pick read = new Pick();
		Behind.fromJson(read, Behind.toJson(json, basic), basic);
		String xml = Behind.toXml(read, CONTEXT);
		assertTrue(xml, xml.contains("<Thing a=\"1\">\n\t\t<Deep>text</Deep>\n\t</Thing>"));

		Pick pick = new Pick();
		// The whitespace between elements is not kept as content, and CDATA text is kept but
		// written escaped.
		Behind.fromXml(pick, String.format(T, "Pick",
				"\n  <Thing kind='x'>\n    <Part>one</Part>\n    <Part>two <![CDATA[<raw>]]></Part>\n  </Thing>\n"), CONTEXT);
		xml = Behind.toXml(pick, CONTEXT);
		assertTrue(xml, xml.contains("<Thing kind=\"x\">\n\t\t<Part>one</Part>\n\t\t<Part>two &lt;raw&gt;</Part>\n\t</Thing>"));
	}
}
