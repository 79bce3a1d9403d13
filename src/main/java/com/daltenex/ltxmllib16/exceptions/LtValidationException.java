package com.daltenex.ltxmllib16.exceptions;

/**
 * Thrown when a document does not match what is being read or written. The path is an XPath when
 * XML is read, or a JSON path such as "$.items[0].id" when JSON is converted; it may be null.
 */
public class LtValidationException extends LtException
{
	private static final long serialVersionUID = 16L;

	private final String path;

	public LtValidationException(String message, String path)
	{
		super(withPath(message, path));
		this.path = path;
	}

	public LtValidationException(String message, String path, Throwable cause)
	{
		super(withPath(message, path), cause);
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}

	private static String withPath(String message, String path)
	{
		if ((path == null) || (path.length() == 0))
		{
			return message;
		}

		return message + " (" + path + ")";
	}
}
