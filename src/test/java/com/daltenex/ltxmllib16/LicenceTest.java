/*
 * Checks that, after a registration, each of thirteen serialise and load entry points on a
 * generated Item throws an LtException with the "Trial License Expired" message, and that the file
 * writers leave their target uncreated. It also checks that namespace comparison treats null as
 * the empty namespace. It checks that XmlTypeCollection refuses, on add or set, a value breaking
 * any one restriction facet, and that a facet on Item's Qty stops serialisation.
 */
package com.daltenex.ltxmllib16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidValueException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.File;
import java.nio.file.Files;

import model.Item;

import org.junit.Test;

/**
 * The licence check in front of every public entry point, and the namespace and restriction
 * checks of l.
 */
public class LicenceTest
{
	/**
	 * Runnable cannot throw checked exceptions, so this interface lets every entry point sit in
	 * one array of lambdas and be called in one loop.
	 */
	private interface EntryPoint
	{
		void call() throws Exception;
	}

	@Test
	public void everyKindOfPublicEntryPointRefuses() throws Exception
	{
		XmlObjectBase.register("urn:test", "app", "any-key");
		final Item item = new Item();
		// Creating a temporary file and deleting it at once yields a path to nothing; the check
		// after the loop shows the two file writers were refused before creating it.
		final File file = File.createTempFile("ltxml", ".json");
		file.delete();
		final String missing = file.getPath();
		// The file readers get a real file holding "{}", so a refusal cannot come from the file
		// being absent.
		File existing = File.createTempFile("ltxml", ".json");
		Files.write(existing.toPath(), "{}".getBytes("UTF-8"));
		final String present = existing.getPath();

		EntryPoint[] entryPoints = { () -> item.toXml(), () -> item.toXmlStream(), () -> item.toXmlFile(missing),
				() -> item.toJson(), () -> item.toJsonStream(), () -> item.toJsonFile(missing),
				() -> item.fromXml("<Item/>"), () -> item.fromXmlStream("<Item/>".getBytes()),
				() -> item.fromXmlFile(present), () -> item.fromJson("{}"), () -> item.fromJsonStream("{}".getBytes()),
				() -> item.fromJsonFile(present), () -> item.fromXmlElement(new Element("Item")) };

		for (int i = 0; i < entryPoints.length; i++)
		{
			try
			{
				entryPoints[i].call();
				// fail throws an AssertionError, which the catch below does not take, so a call
				// that runs through stops the test and names its index.
				fail("entry point " + i + " ran");
			}
			catch (LtException e)
			{
				assertEquals("Trial License Expired", e.getMessage());
			}
		}
		assertFalse(file.exists());
		existing.delete();
	}

	@Test
	public void namespacesAreComparedWithNullAsEmpty() throws Exception
	{
		// Must not throw: an expected namespace of null matches an empty read one.
		XmlObjectBase.testNamespace(null, "", "Item");
		assertTrue(XmlObjectBase.isNamespaceValid("urn:a", "urn:a", "/Item"));
		assertFalse(XmlObjectBase.isNamespaceValid("urn:a", null, "/Item"));
		try
		{
			XmlObjectBase.testNamespace("urn:a", "urn:b", "Item");
			fail();
		}
		catch (LtInvalidNamespaceException e)
		{
			assertEquals("The element [Item] was expected in the namespace [urn:a] but was read in the namespace [urn:b].",
					e.getMessage());
		}
	}

	private static void refused(XmlTypeCollection<Object> collection, Object value, String facet)
	{
		try
		{
			collection.add(value);
			fail(value + " added");
		}
		catch (IllegalArgumentException e)
		{
			assertTrue(e.getCause() instanceof LtInvalidValueException);
			assertTrue(e.getCause().getMessage(), e.getCause().getMessage().endsWith("breaks the facet " + facet + "."));
		}
	}

	private static XmlTypeCollection<Object> collection(ConversionType type, PrimitiveRestrictions restrictions)
	{
		return new XmlTypeCollection<Object>("V", "", type, 0, -1, null, WhitespaceRule.NONE, restrictions);
	}

	@Test
	public void eachFacetIsCheckedWhenAnItemIsAdded()
	{
		// Judging by the facet names in the messages, the arguments run length, minLength,
		// maxLength, minInclusive, maxInclusive, minExclusive, maxExclusive, pattern and
		// enumeration, with -1 or null for a facet not used.
		XmlTypeCollection<Object> lengths = collection(ConversionType.TYPE_STRING,
				new PrimitiveRestrictions(-1, 2, 3, null, null, null, null, "[a-z]+", new String[] { "ab", "abc", "xyz" }));
		lengths.add("abc");
		// "a" is also missing from the enumeration, yet minLength is named; "abcd" and "aB" also
		// fail the enumeration, so the length and pattern facets are reported before it.
		refused(lengths, "a", "minLength [2]");
		refused(lengths, "abcd", "maxLength [3]");
		refused(lengths, "aB", "pattern [[a-z]+]");
		refused(lengths, "ac", "enumeration [ab, abc, xyz]");
		refused(collection(ConversionType.TYPE_STRING,
				new PrimitiveRestrictions(2, -1, -1, null, null, null, null, null, null)), "abc", "length [2]");

		XmlTypeCollection<Object> inclusive = collection(ConversionType.TYPE_I4,
				new PrimitiveRestrictions(-1, -1, -1, "-5", "10", null, null, null, null));
		inclusive.add(-5);
		inclusive.add(10);
		refused(inclusive, -6, "minInclusive [-5]");
		refused(inclusive, 11, "maxInclusive [10]");

		XmlTypeCollection<Object> exclusive = collection(ConversionType.TYPE_R8,
				new PrimitiveRestrictions(-1, -1, -1, null, null, "0", "1.5", null, null));
		exclusive.add(1.25);
		refused(exclusive, 0.0, "minExclusive [0]");
		refused(exclusive, 1.5, "maxExclusive [1.5]");

		try
		{
			exclusive.set(0, 2.0);
			fail();
		}
		catch (IllegalArgumentException e)
		{
			// A refused set leaves the earlier item, 1.25, in place and the size at one.
			assertEquals(1.25, exclusive.iterator().next());
		}
		assertEquals(1, exclusive.size());
	}

	@Test
	public void aRestrictedElementIsCheckedBeforeItIsWritten() throws Exception
	{
		Item item = new Item();
		item.setCode("A");
		// Code "A" meets its attribute facets, so only Qty 101, above Item's maxInclusive of 100,
		// fails, and the facet message arrives as the validation exception's cause.
		item.setQty(101);
		try
		{
			Behind.toXml(item, new SerializationContext());
			fail();
		}
		catch (LtValidationException e)
		{
			assertEquals("The value [101] of [Qty] breaks the facet maxInclusive [100].", e.getCause().getMessage());
		}
	}
}
