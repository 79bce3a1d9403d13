package com.daltenex.ltxmllib16;

/**
 * The facets of a simple type that a value is checked against. A length facet of -1, and a bound,
 * pattern or enumeration of null, is not set and is not tested. Bounds and enumeration values are
 * given as their XML text.
 */
public class PrimitiveRestrictions
{
	final int length;
	final int minLength;
	final int maxLength;
	final String minInclusive;
	final String maxInclusive;
	final String minExclusive;
	final String maxExclusive;
	final String pattern;
	final String[] enumeration;

	public PrimitiveRestrictions(int length, int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, String pattern, String[] enumeration)
	{
		this.length = length;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.minInclusive = minInclusive;
		this.maxInclusive = maxInclusive;
		this.minExclusive = minExclusive;
		this.maxExclusive = maxExclusive;
		this.pattern = pattern;
		this.enumeration = enumeration;
	}
}
