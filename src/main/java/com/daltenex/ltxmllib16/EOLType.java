package com.daltenex.ltxmllib16;

/**
 * The line ends written between lines of formatted output.
 */
public enum EOLType
{
	CRLF, LF
}
