package com.daltenex.ltxmllib16;

/**
 * Represents if the serialization to Xml should be formatted (pretty
 * printed/indented)
 */
public enum Formatting
{
	/**
	 * INDENTED asks for pretty-printed output; NONE writes it unindented.
	 */
	NONE, INDENTED
}
