/*
 * Binds one primitive element of a choice to its accessors and to the conversion type, format,
 * whitespace rule and restrictions used to read and write its text.
 */
package com.daltenex.ltxmllib16.data;

import com.daltenex.ltxmllib16.Conversions;
import com.daltenex.ltxmllib16.PrimitiveRestrictions;
import com.daltenex.ltxmllib16.WhitespaceRule;

import java.lang.reflect.Method;

/**
 * An optional primitive in a choice.
 */
public class ElementInfoChoicePrimOpt extends ElementInfoItem
{
	public ElementInfoChoicePrimOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Conversions.ConversionType baseType, String format, WhitespaceRule whitespaceRule,
			PrimitiveRestrictions restrictions, String defaultString)
	{
		// The final false makes an absent element report not read, letting the choice go on to its
		// next option.
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, baseType, format, whitespaceRule,
				restrictions, defaultString, false);
	}
}
