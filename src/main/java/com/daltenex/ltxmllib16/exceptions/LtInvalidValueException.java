package com.daltenex.ltxmllib16.exceptions;

/**
 * Thrown when a value is not a value of its type, or breaks one of its restrictions.
 */
public class LtInvalidValueException extends LtException
{
	private static final long serialVersionUID = 16L;

	public LtInvalidValueException(String message)
	{
		super(message);
	}
}
