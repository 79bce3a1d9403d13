package com.daltenex.ltxmllib16;

/**
 * The whitespace facet of a simple type, applied to text as it is read. NONE leaves the text as
 * read.
 */
public enum WhitespaceRule
{
	NONE, PRESERVE, REPLACE, COLLAPSE
}
