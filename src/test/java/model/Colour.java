package model;

/** An enumeration with its generated parse and format methods. */
public enum Colour
{
	RED, GREEN;

	public static Colour ColourFromString(String value)
	{
		return valueOf(value.toUpperCase());
	}

	public static String ColourToString(Colour value)
	{
		return value.name().toLowerCase();
	}
}
