/*
 * Binds one enum element of a choice to its get, set, presence, nil, parse and format methods.
 */
package com.daltenex.ltxmllib16.data;

import java.lang.reflect.Method;

/**
 * An optional enum in a choice.
 */
public class ElementInfoChoiceEnumOpt extends ElementInfoItem
{
	public ElementInfoChoiceEnumOpt(String elementName, String elementNamespace, Method GetDelegate, Method SetDelegate,
			Method specifiedHasDelegate, Method nillableHasInstanceDelegate, Method nillableSetInstanceDelegate,
			Method parseDelegate, Method formatDelegate, String defaultString)
	{
		// False makes an absent element report not read, so the choice goes on to its next option.
		super(elementName, elementNamespace, GetDelegate, SetDelegate, specifiedHasDelegate,
				nillableHasInstanceDelegate, nillableSetInstanceDelegate, parseDelegate, formatDelegate, defaultString,
				false);
	}
}
