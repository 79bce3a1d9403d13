package com.daltenex.ltxmllib16.exceptions;

/**
 * Thrown when a value passed to a property is not acceptable, such as null for a mandatory one.
 */
public class LtInvalidParamException extends LtException
{
	private static final long serialVersionUID = 16L;

	public LtInvalidParamException(String message)
	{
		super(message);
	}
}
