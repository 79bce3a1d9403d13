package com.daltenex.ltxmllib16.exceptions;

/**
 * Base of every checked exception the library throws.
 */
public class LtException extends Exception
{
	private static final long serialVersionUID = 16L;

	public LtException(String message)
	{
		super(message);
	}

	public LtException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
