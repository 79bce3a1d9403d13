/*
 * Checks Conversions in both directions for each type group: a value formats to the expected text,
 * and that text parses back to an equal object. Text that is not a value of its type throws with a
 * message naming the type. Whitespace rules shape strings, while other types are trimmed before
 * parsing.
 */
package com.daltenex.ltxmllib16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.exceptions.LtInvalidValueException;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class ConversionsTest
{
	/**
	 * Formats with a null format and parses with NONE; equality also compares Java classes, so
	 * each call pins the object type of its group, for example Short for UI1.
	 */
	private static void roundTrip(ConversionType type, Object value, String text) throws Exception
	{
		assertEquals(text, Conversions.toString(type, value, null));
		// BigDecimal equality includes scale, so "-12.50" must come back with scale 2, not as
		// -12.5.
		assertEquals(value, Conversions.fromString(type, text, WhitespaceRule.NONE));
	}

	@Test
	public void eachTypeGroupRoundTrips() throws Exception
	{
		roundTrip(ConversionType.TYPE_BOOLEAN, Boolean.TRUE, "true");
		roundTrip(ConversionType.TYPE_I1, Byte.valueOf((byte) -128), "-128");
		roundTrip(ConversionType.TYPE_I2, Short.valueOf((short) -300), "-300");
		roundTrip(ConversionType.TYPE_I4, Integer.valueOf(70000), "70000");
		roundTrip(ConversionType.TYPE_I8, Long.valueOf(-5000000000L), "-5000000000");
		roundTrip(ConversionType.TYPE_UI1, Short.valueOf((short) 255), "255");
		roundTrip(ConversionType.TYPE_UI2, Integer.valueOf(65535), "65535");
		roundTrip(ConversionType.TYPE_UI4, Long.valueOf(4294967295L), "4294967295");
		roundTrip(ConversionType.TYPE_UI8, new BigInteger("18446744073709551615"), "18446744073709551615");
		roundTrip(ConversionType.TYPE_INTEGER, new BigInteger("-123456789012345678901"), "-123456789012345678901");
		roundTrip(ConversionType.TYPE_DECIMAL, new BigDecimal("-12.50"), "-12.50");
		roundTrip(ConversionType.TYPE_R4, Float.valueOf(1.5f), "1.5");
		roundTrip(ConversionType.TYPE_R8, Double.valueOf(Double.NEGATIVE_INFINITY), "-INF");
		roundTrip(ConversionType.TYPE_STRING, "a b", "a b");

		assertEquals(Boolean.FALSE, Conversions.fromString(ConversionType.TYPE_BOOLEAN, "0", WhitespaceRule.NONE));
		assertEquals(Double.valueOf(2.5e-3), Conversions.fromString(ConversionType.TYPE_R8, "2.5E-3", WhitespaceRule.NONE));
		// With no format a BigDecimal is written in plain notation: 1E+3 becomes "1000", not
		// "1E+3".
		assertEquals("1000", Conversions.toString(ConversionType.TYPE_DECIMAL, new BigDecimal("1E+3"), null));
		// The pattern "0.00" pads 1234.5 to two decimal places.
		assertEquals("1234.50", Conversions.toString(ConversionType.TYPE_DECIMAL, new BigDecimal("1234.5"), "0.00"));
	}

	@Test
	public void textThatIsNotAValueOfTheTypeThrows()
	{
		// Each row lies just outside its type: I1 tops out at 127, UI1 at 255, UI4 rejects any
		// minus sign, UI8 is one past 2^64-1, BOOLEAN refuses "yes", R8 refuses the "f" suffix,
		// and DECIMAL refuses empty text.
		Object[][] bad = { { ConversionType.TYPE_I4, "12a" }, { ConversionType.TYPE_I1, "128" },
				{ ConversionType.TYPE_UI1, "256" }, { ConversionType.TYPE_UI4, "-1" },
				{ ConversionType.TYPE_UI8, "18446744073709551616" }, { ConversionType.TYPE_BOOLEAN, "yes" },
				{ ConversionType.TYPE_R8, "1f" }, { ConversionType.TYPE_DECIMAL, "" } };

		for (Object[] row : bad)
		{
			try
			{
				Conversions.fromString((ConversionType) row[0], (String) row[1], WhitespaceRule.NONE);
				fail(row[0] + " accepted [" + row[1] + "]");
			}
			catch (LtInvalidValueException e)
			{
				// The message names the type without its first five characters, so TYPE_I4 reads
				// as "I4".
				assertEquals("The value [" + row[1] + "] is not a valid " + row[0].toString().substring(5) + " value.",
						e.getMessage());
			}
		}
	}

	@Test
	public void whitespaceRulesApplyToStringsAndOtherTypesAreTrimmed() throws Exception
	{
		String text = " a\t\tb\n ";
		assertEquals(text, Conversions.fromString(ConversionType.TYPE_STRING, text, WhitespaceRule.PRESERVE));
		// REPLACE turns each tab and newline into one space without merging, giving " a  b  ".
		// COLLAPSE also merges runs and trims, giving "a b".
		assertEquals(" a  b  ", Conversions.fromString(ConversionType.TYPE_STRING, text, WhitespaceRule.REPLACE));
		assertEquals("a b", Conversions.fromString(ConversionType.TYPE_STRING, text, WhitespaceRule.COLLAPSE));
		// A non-string type is trimmed even under NONE, so "\n 5 " reads as 5.
		assertEquals(Integer.valueOf(5), Conversions.fromString(ConversionType.TYPE_I4, "\n 5 ", WhitespaceRule.NONE));
	}
}
