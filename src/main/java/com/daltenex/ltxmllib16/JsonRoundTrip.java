package com.daltenex.ltxmllib16;

/**
 * JsonRoundTrip Enum for use with JsonContext to handle round tripping and
 * attributes
 */
public enum JsonRoundTrip
{
	/**
	 * Do not support round tripping
	 */
	None,

	/**
	 * Support basic round tripping
	 */
	Basic,

	/**
	 * Support full round tripping
	 */
	Full
}
