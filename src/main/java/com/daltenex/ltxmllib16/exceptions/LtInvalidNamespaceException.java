package com.daltenex.ltxmllib16.exceptions;

/**
 * Thrown when an element is read in a namespace other than the one expected.
 */
public class LtInvalidNamespaceException extends LtException
{
	private static final long serialVersionUID = 16L;

	public LtInvalidNamespaceException(String message)
	{
		super(message);
	}
}
