/*
 * Serialises generated objects with Behind.toXml and Behind.toJson, mostly reads the output back,
 * and checks both the text and the restored values. The cases are default element values, nil in
 * JSON under the Basic round trip and the default context, an empty string in JSON, and what the
 * context puts on the root.
 */
package com.daltenex.ltxmllib16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltenex.ltxmllib16.exceptions.LtException;

import model.Item;
import model.Part;

import org.junit.Test;

/**
 * The writers: XmlTextWriter's default-value rule, JsonTextWriter's nil and empty values and the
 * root's settings, through the library's own serialise and load path.
 */
public class WriterTest
{
	/**
	 * Sets valid values for code and Qty; Level keeps init's 5, which equals its declared default.
	 */
	private static Item item()
	{
		Item item = new Item();
		item.setCode("A1");
		item.setQty(2);
		return item;
	}

	@Test
	public void defaultValueIsLeftOutOnlyWhenDefaultsAreNotWritten() throws Exception
	{
		SerializationContext context = new SerializationContext();
		assertTrue(Behind.toXml(item(), context).contains("<AA:Level>5</AA:Level>"));

		// With defaults not written, Level 5 becomes an empty element that reads back as 5, while
		// 6 differs from the default and is still written.
		context.setWriteDefaultElementValues(false);
		String xml = Behind.toXml(item(), context);
		assertTrue(xml, xml.contains("<AA:Level/>"));

		Item read = new Item();
		Behind.fromXml(read, xml, context);
		assertEquals(5, read.getLevel());

		Item other = item();
		other.setLevel(6);
		assertTrue(Behind.toXml(other, context).contains("<AA:Level>6</AA:Level>"));
	}

	@Test
	public void jsonWritesNilAsXsiNilAndReadsItBack() throws Exception
	{
		Item item = item();
		item.setNilNote(true);

		SerializationContext basic = new SerializationContext();
		// Basic round trip writes unprefixed names and the nil as an @nil member.
		basic.getJsonContext().setSupportRoundtrip(JsonRoundTrip.Basic);
		String json = Behind.toJson(item, basic);
		assertTrue(json, json.contains("\"Note\": {\n\t\t\t\"@nil\": true\n\t\t}"));
		Item read = new Item();
		Behind.fromJson(read, json, basic);
		assertTrue(read.isNilNote());

		SerializationContext full = new SerializationContext();
		// The default context prefixes names; with no alias for the schema-instance namespace the
		// nil cannot be named, so writing fails with "Unknown Namespace" in the cause.
		try
		{
			Behind.toJson(item, full);
			fail("the xsi namespace has no prefix");
		}
		catch (LtException e)
		{
			assertTrue(e.getCause().getMessage().contains("Unknown Namespace"));
		}

		full.getNamespaceAliases().add("xsi", "http://www.w3.org/2001/XMLSchema-instance");
		json = Behind.toJson(item, full);
		assertTrue(json, json.contains("\"AA:Note\": {\n\t\t\t\"@xsi:nil\": true\n\t\t}"));
		read = new Item();
		Behind.fromJson(read, json, full);
		assertTrue(read.isNilNote());
		assertEquals(2, read.getQty());
	}

	@Test
	public void jsonWritesAnEmptyValueAsNull() throws Exception
	{
		Part part = new Part("Part");
		// An empty name is written as JSON null but reads back as the empty string, not null.
		part.setName("");
		SerializationContext context = new SerializationContext();

		String json = Behind.toJson(part, context);
		assertTrue(json, json.contains("\"AA:Name\": null"));

		Part read = new Part("Part");
		Behind.fromJson(read, json, context);
		assertEquals("", read.getName());
	}

	@Test
	public void rootGetsTheContextsInstructionsNamespacesAndAttributes() throws Exception
	{
		SerializationContext context = new SerializationContext();
		context.getProcessingInstructions().add("<?xml-stylesheet href=\"item.xsl\"?>");
		context.getNamespaceAliases().add("t", "urn:test");
		context.setDefaultNamespaceURI("urn:default");
		context.getAdditionalRootAttributes().add("schemaLocation", "http://www.w3.org/2001/XMLSchema-instance",
				"urn:test item.xsd");

		String xml = Behind.toXml(item(), context);
		// The instruction follows the writer's leading comment; then come the default namespace, t
		// in place of a generated prefix, AA for the attribute's namespace, that attribute, and
		// code.
		assertTrue(xml, xml.contains("-->\n<?xml-stylesheet href=\"item.xsl\"?>\n<t:Item xmlns=\"urn:default\" xmlns:t=\"urn:test\""
				+ " xmlns:AA=\"http://www.w3.org/2001/XMLSchema-instance\" AA:schemaLocation=\"urn:test item.xsd\" code=\"A1\">\n\t<t:Qty>2</t:Qty>"));
	}
}
