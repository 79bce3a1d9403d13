package orders;

import com.daltenex.ltxmllib16.exceptions.LtInvalidValueException;

/**
 * The xs:enumeration Status, as a generator emits it (example schema).
 */
public enum Status
{
	OPEN, CLOSED;

	public static Status StatusFromString(String value) throws LtInvalidValueException
	{
		if (value.equals("open"))
			return OPEN;
		if (value.equals("closed"))
			return CLOSED;
		throw new LtInvalidValueException("[" + value + "] is not a Status.");
	}

	public static String StatusToString(Status value)
	{
		return (value == OPEN) ? "open" : "closed";
	}
}
