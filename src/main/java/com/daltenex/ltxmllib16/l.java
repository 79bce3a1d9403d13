/*
 * Keeps licence registrations in a shared static list, writes the trial banner through a writer,
 * and makes the namespace and facet checks for the rest of the library. The namespace check maps
 * null to the empty string before comparing. The facet check renders the value to text and tests
 * length, pattern and enumeration on that text. Only when those pass does it parse the text back
 * and compare it with each bound. At most one broken facet is reported: the first one met in that
 * order.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidValueException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the licence registrations, writes the banner, and makes the namespace and restriction
 * checks that the library calls.
 */
final class l
{
	/**
	 * Each entry is { tns, appUniqueId, key }.
	 */
	static final List<String[]> registrations = new ArrayList<String[]>();

	/**
	 * Only static members, so no instance is ever made.
	 */
	private l()
	{
	}

	/**
	 * Appends on each call, so registering the same three strings twice keeps two entries; none of
	 * the strings are checked here.
	 */
	static void c(String tns, String appUniqueId, String key)
	{
		registrations.add(new String[] { tns, appUniqueId, key });
	}

	/**
	 * Writes the banner as one comment, unless noBanner was called.
	 */
	static void a(XmlWriter writer) throws LtException, IOException
	{
		// The flag is read at each write, so a call to k.f() affects every banner written after it
		// but not one already written.
		if (!k.noBanner)
		{
			writer.writeComment("Written by ltxmllib16 - unlicensed trial");
		}
	}

	/**
	 * null and "" are the same namespace.
	 */
	static void a(String expectedNamespace, String readNamespace, String elementName) throws LtInvalidNamespaceException
	{
		if (!b(expectedNamespace, readNamespace, elementName))
		{
			throw new LtInvalidNamespaceException("The element [" + elementName + "] was expected in the namespace ["
					+ nonNull(expectedNamespace) + "] but was read in the namespace [" + nonNull(readNamespace) + "].");
		}
	}

	/**
	 * After mapping null to "", an expected null matches a read "" and vice versa, while two
	 * different non-empty URIs never match.
	 */
	static boolean b(String expectedNamespace, String readNamespace, String elementNameXPath)
	{
		return nonNull(expectedNamespace).equals(nonNull(readNamespace));
	}

	/**
	 * Checks a value against each facet that is set; null restrictions pass every value.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void a(String name, Object value, Conversions.ConversionType type, PrimitiveRestrictions restrictions)
			throws LtInvalidValueException
	{
		// A null value passes even when facets are set, because there is nothing to render.
		if ((restrictions == null) || (value == null))
		{
			return;
		}

		// Facets are checked on the canonical text, not on what was read: a BigDecimal of 1E+3
		// renders as "1000", so a length facet of 4 passes.
		String text = Conversions.toString(type, value, null);
		String broken = null;

		// A negative length field counts as unset, and the else chain stops at the first broken
		// facet. With length 3, "X-9" passes and "X-10" breaks length.
		if ((restrictions.length >= 0) && (text.length() != restrictions.length))
			broken = "length [" + restrictions.length + "]";
		else if ((restrictions.minLength >= 0) && (text.length() < restrictions.minLength))
			broken = "minLength [" + restrictions.minLength + "]";
		else if ((restrictions.maxLength >= 0) && (text.length() > restrictions.maxLength))
			broken = "maxLength [" + restrictions.maxLength + "]";
		else if ((restrictions.pattern != null) && !text.matches(restrictions.pattern))
			broken = "pattern [" + restrictions.pattern + "]";
		else if ((restrictions.enumeration != null) && !Arrays.asList(restrictions.enumeration).contains(text))
			broken = "enumeration " + Arrays.toString(restrictions.enumeration);
		else
		{
			// The value and each bound are compared as the same Java type.
			Comparable current = (Comparable) Conversions.fromString(type, text, WhitespaceRule.NONE);

			// Example for TYPE_I4 with value 5: minExclusive "5" compares 0, and since 0 <= 0 that
			// facet is broken, while minInclusive "5" would pass.
			if ((restrictions.minInclusive != null) && (compare(type, current, restrictions.minInclusive) < 0))
				broken = "minInclusive [" + restrictions.minInclusive + "]";
			else if ((restrictions.maxInclusive != null) && (compare(type, current, restrictions.maxInclusive) > 0))
				broken = "maxInclusive [" + restrictions.maxInclusive + "]";
			else if ((restrictions.minExclusive != null) && (compare(type, current, restrictions.minExclusive) <= 0))
				broken = "minExclusive [" + restrictions.minExclusive + "]";
			else if ((restrictions.maxExclusive != null) && (compare(type, current, restrictions.maxExclusive) >= 0))
				broken = "maxExclusive [" + restrictions.maxExclusive + "]";
		}

		// Reached with broken still null when every set facet passes, including when none is set.
		if (broken != null)
		{
			throw new LtInvalidValueException("The value [" + text + "] of [" + name + "] breaks the facet " + broken + ".");
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Conversions.ConversionType type, Comparable value, String bound) throws LtInvalidValueException
	{
		// The bound text is parsed with COLLAPSE on every call. A bound that is not a valid value
		// of the type throws LtInvalidValueException from fromString rather than failing the
		// comparison.
		return value.compareTo(Conversions.fromString(type, bound, WhitespaceRule.COLLAPSE));
	}

	private static String nonNull(String namespace)
	{
		// Lets the namespace message and comparison show an absent namespace as empty brackets
		// rather than "null".
		return (namespace == null) ? "" : namespace;
	}
}
