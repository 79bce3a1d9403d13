/*
 * Writes model objects to JSON and loads them back through JsonToXmlParser, comparing the result
 * as XML written from a fresh context. Further tests cover what the parser accepts on its own.
 * These include comments, a configured root name, "@" attributes and "#text", and arrays as
 * repeated elements. They also cover errors carrying line, position and JSON path, input handed
 * over one character at a time, and the depth limit.
 */
package com.daltenex.ltxmllib16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;

import model.Amount;
import model.Bag;
import model.Colour;
import model.Item;
import model.Part;

import org.junit.Test;

/**
 * Writing generated objects as JSON and loading them back through the JSON to XML conversion.
 */
public class JsonTest
{
	/**
	 * A fresh context per call keeps mode, root name and comment settings from leaking between
	 * tests.
	 */
	private static SerializationContext context(JsonRoundTrip mode)
	{
		SerializationContext context = new SerializationContext();
		context.getJsonContext().setSupportRoundtrip(mode);
		return context;
	}

	/**
	 * Returns the exception so callers can check its message or path.
	 */
	private static LtValidationException convertFails(String json, SerializationContext context) throws Exception
	{
		try
		{
			JsonToXmlParser.convertJsonToXml(new StringReader(json), context);
		}
		catch (LtValidationException e)
		{
			return e;
		}
		fail("converted " + json);
		// fail throws, so this return only satisfies the compiler.
		return null;
	}

	@Test
	public void objectsReadBackEqualInEachRoundTripMode() throws Exception
	{
		Item item = new Item();
		item.setCode("J-1");
		item.setQty(9);
		item.setNote("say \"hi\"\ttab\r\nnext");
		item.setColour(Colour.RED);
		Part part = new Part("Part");
		part.setName("p");
		item.getParts().add(part);
		String xml = Behind.toXml(item, new SerializationContext());

		for (JsonRoundTrip mode : new JsonRoundTrip[] { JsonRoundTrip.Basic, JsonRoundTrip.Full })
		{
			Item read = new Item();
			String json = Behind.toJson(item, context(mode));
			// Quote, tab, CR and LF must all appear as JSON escapes.
			assertTrue(json, json.contains("\"say \\\"hi\\\"\\ttab\\r\\nnext\""));
			Behind.fromJson(read, json, context(mode));
			// The mode name labels the failure, so a mismatch says which round trip lost data.
			assertEquals(mode.toString(), xml, Behind.toXml(read, new SerializationContext()));
		}

		Bag bag = new Bag();
		bag.setX(12);
		bag.setY("y");
		String json = Behind.toJson(bag, context(JsonRoundTrip.None));
		// In None mode X is a bare number and Y comes first; reading back works because Bag's all
		// group takes any order.
		assertTrue(json, json.contains("\t\"Bag\": {\n\t\t\"Y\": \"y\",\n\t\t\"X\": 12\n\t}"));
		Bag read = new Bag();
		Behind.fromJson(read, json, context(JsonRoundTrip.None));
		assertEquals(12, read.getX());
		assertEquals("y", read.getY());
	}

	@Test
	public void commentsRootNameAttributesAndTextAreRead() throws Exception
	{
		SerializationContext context = context(JsonRoundTrip.Basic);
		// The root name stands in for the element name of a top-level object that has no wrapping
		// key.
		context.getJsonContext().setRootElementName("Amount");
		Amount amount = new Amount();
		Behind.fromJson(amount, "// price\n{ \"@currency\": \"EUR\", /* value */ \"#text\": 3.25 }", context);
		assertEquals("EUR", amount.getCurrency());
		assertEquals(new BigDecimal("3.25"), amount.getValue());

		assertTrue(Behind.toJson(amount, context(JsonRoundTrip.Basic)).contains("\"@currency\": \"EUR\",\n\t\t\"#text\": 3.25"));

		context.getJsonContext().setAllowComments(false);
		// With comments off the error path is $.Amount, taken from the configured root name.
		assertEquals("$.Amount", convertFails("// price\n{}", context).getPath());
	}

	@Test
	public void arraysBecomeRepeatedElements() throws Exception
	{
		Item item = new Item();
		Behind.fromJson(item, "{\"Item\": {\"@code\": \"A\", \"Qty\": 1, \"Level\": 2, \"Part\": [{\"Name\": \"a\"}, "
				+ "{\"Name\": \"b\"}], \"Shade\": [\"red\", \"green\"]}}", context(JsonRoundTrip.Basic));
		assertEquals(2, item.getParts().size());
		assertEquals(2, item.getShades().size());
		// set returns the previous entry, so this checks that the second shade was read as GREEN.
		assertEquals(Colour.GREEN, item.getShades().set(1, Colour.RED));
	}

	@Test
	public void malformedJsonNamesTheLinePositionAndPath() throws Exception
	{
		LtValidationException e = convertFails("{\"Item\": {\"Part\": [{\"Name\": \"a\"},\n {\"Name\": tru}]}}",
				new SerializationContext());
		// On the second line, position 14 is the "}" where "true" was expected, and Part[1] is the
		// second array entry, counted from zero.
		assertEquals("Expected 'true' at line 2, position 14. ($.Item.Part[1].Name)", e.getMessage());
		assertEquals("$.Item.Part[1].Name", e.getPath());

		e = convertFails("{\"Item\": {\"\": 1}}", new SerializationContext());
		// An empty key leaves the path ending in a dot followed by nothing.
		assertEquals("JSON item has an empty Name. ($.Item.)", e.getMessage());
	}

	@Test
	public void literalsAndEscapesSplitAcrossReadsAreRead() throws Exception
	{
		// One character a read, as a stream may hand out at the end of its buffer.
		Reader trickle = new FilterReader(new StringReader("{\"A\": {\"B\": true, \"C\": null, \"D\": \"\\u0041\"}}"))
		{
			@Override
			public int read(char[] buffer, int offset, int length) throws IOException
			{
				return super.read(buffer, offset, Math.min(length, 1));
			}
		};
		assertTrue(JsonToXmlParser.convertJsonToXml(trickle, new SerializationContext())
				.endsWith("<A>\n\t<B>true</B>\n\t<C/>\n\t<D>A</D>\n</A>\n"));
	}

	/**
	 * A number inside objects, at the given depth.
	 */
	private static String nested(int depth)
	{
		// Counts the number as a level: nested(1) is "1", and nested(3) is {"a": {"a": 1}}.
		StringBuilder json = new StringBuilder("1");
		for (int i = 1; i < depth; i++)
		{
			json.insert(0, "{\"a\": ").append("}");
		}
		return json.toString();
	}

	@Test
	public void depthOverTheLimitFails() throws Exception
	{
		JsonToXmlParser.convertJsonToXml(new StringReader(nested(100)), new SerializationContext());
		// nested(101) has 100 prefixes of six characters each, 600 in all, so the number at
		// position 601 is the 101st level and the first over the limit; nested(100) stops at 100
		// and passes.
		assertTrue(convertFails(nested(101), new SerializationContext()).getMessage()
				.startsWith("JSON exceeded depth limit at line 1, position 601."));
	}
}
