package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtInvalidValueException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Converts between the Java value of a simple type and its XML text. The text of the numeric and
 * boolean types is also written unquoted by JsonTextWriter.
 */
public final class Conversions
{
	/**
	 * The simple types: I is signed, UI unsigned, the number is the size in bytes; R4 and R8 are
	 * float and double.
	 */
	public enum ConversionType
	{
		TYPE_NONE, TYPE_STRING, TYPE_BOOLEAN, TYPE_DECIMAL, TYPE_INTEGER, TYPE_I1, TYPE_I2, TYPE_I4, TYPE_I8,
		TYPE_UI1, TYPE_UI2, TYPE_UI4, TYPE_UI8, TYPE_R4, TYPE_R8
	}

	private static final BigInteger MAX_UI8 = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

	private Conversions()
	{
	}

	/**
	 * A null value gives "". A non-empty format is a java.text.DecimalFormat pattern, used for the
	 * numeric types only.
	 */
	public static String toString(ConversionType type, Object value, String format)
	{
		if (value == null)
		{
			return "";
		}

		switch (type)
		{
		case TYPE_NONE:
		case TYPE_STRING:
		case TYPE_BOOLEAN:
			return value.toString();

		default:
			if ((format != null) && (format.length() > 0))
			{
				return new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
			}

			if ((type == ConversionType.TYPE_R4) || (type == ConversionType.TYPE_R8))
			{
				double d = ((Number) value).doubleValue();

				// XML Schema spells the special values INF, -INF and NaN.
				if (Double.isInfinite(d))
				{
					return (d > 0) ? "INF" : "-INF";
				}
				return value.toString();
			}

			if (value instanceof BigDecimal)
			{
				return ((BigDecimal) value).toPlainString();
			}
			return value.toString();
		}
	}

	/**
	 * Strings get the whitespace rule, every other type is trimmed. Text that is not a value of the
	 * type throws LtInvalidValueException.
	 */
	public static Object fromString(ConversionType type, String text, WhitespaceRule rule) throws LtInvalidValueException
	{
		if ((type == ConversionType.TYPE_NONE) || (type == ConversionType.TYPE_STRING))
		{
			return applyWhitespaceRule(text, rule);
		}

		String value = text.trim();

		try
		{
			switch (type)
			{
			case TYPE_BOOLEAN:
				if (value.equals("true") || value.equals("1"))
					return Boolean.TRUE;
				if (value.equals("false") || value.equals("0"))
					return Boolean.FALSE;
				break;

			case TYPE_I1:
				return Byte.valueOf(value);
			case TYPE_I2:
				return Short.valueOf(value);
			case TYPE_I4:
				return Integer.valueOf(value);
			case TYPE_I8:
				return Long.valueOf(value);
			case TYPE_UI1:
				return Short.valueOf(unsigned(value, BigInteger.valueOf(0xFF)).shortValue());
			case TYPE_UI2:
				return Integer.valueOf(unsigned(value, BigInteger.valueOf(0xFFFF)).intValue());
			case TYPE_UI4:
				return Long.valueOf(unsigned(value, BigInteger.valueOf(0xFFFFFFFFL)).longValue());
			case TYPE_UI8:
				return unsigned(value, MAX_UI8);
			case TYPE_INTEGER:
				return new BigInteger(value);
			case TYPE_DECIMAL:
				return new BigDecimal(value);

			case TYPE_R4:
			case TYPE_R8:
				// XML Schema spells the special values INF, -INF and NaN. BigDecimal takes exactly
				// the decimal and exponent forms, not Java's "1f", "Infinity" or hex.
				if (value.equals("INF"))
					value = "Infinity";
				else if (value.equals("-INF"))
					value = "-Infinity";
				else if (!value.equals("NaN"))
					new BigDecimal(value);

				if (type == ConversionType.TYPE_R4)
					return Float.valueOf(value);
				return Double.valueOf(value);

			default:
				break;
			}
		}
		catch (NumberFormatException e)
		{
			// handled below
		}

		throw new LtInvalidValueException("The value [" + text + "] is not a valid " + type.toString().substring(5)
				+ " value.");
	}

	private static BigInteger unsigned(String value, BigInteger max)
	{
		BigInteger result = new BigInteger(value);

		if ((result.signum() < 0) || (result.compareTo(max) > 0))
		{
			throw new NumberFormatException(value);
		}
		return result;
	}

	private static String applyWhitespaceRule(String text, WhitespaceRule rule)
	{
		if ((rule == WhitespaceRule.REPLACE) || (rule == WhitespaceRule.COLLAPSE))
		{
			text = text.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
		}

		if (rule == WhitespaceRule.COLLAPSE)
		{
			text = text.trim().replaceAll(" +", " ");
		}
		return text;
	}
}
