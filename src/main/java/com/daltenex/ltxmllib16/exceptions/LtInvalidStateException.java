package com.daltenex.ltxmllib16.exceptions;

/**
 * Thrown when an object or writer is used in a state that does not allow the call.
 */
public class LtInvalidStateException extends LtException
{
	private static final long serialVersionUID = 16L;

	public LtInvalidStateException(String message)
	{
		super(message);
	}
}
