package com.daltenex.ltxmllib16;

/**
 * Encoding Represents the encoding types supported for Xml serialization
 */
public enum Encoding
{
	NONE, UTF8, UTF16;

	/**
	 * NONE gives an empty string; a null argument throws NullPointerException.
	 */
	public static String toString(Encoding encodingType)
	{
		switch (encodingType)
		{
		case UTF8:
			return "UTF-8";

		case UTF16:
			return "UTF-16";

		default:
			return "";
		}
	}
}
