package com.daltenex.ltxmllib16;

import java.lang.reflect.Method;

/**
 * What a generated class is: its element, the kind of group its children form, and, for a class
 * with a simple-type value, the methods and type of that value.
 */
public class ParentElementInfo
{
	public boolean HasBaseClasses;
	public String ElementName;
	public String ElementNamespace;
	public XmlObjectBase.XmlElementType ElementType;
	public XmlObjectBase.XmlElementGroupType ElementGroupType;
	public Method PrimitiveValueMethodGet;
	public Method PrimitiveValueMethodSet;
	public Conversions.ConversionType PrimitiveDataType;
	public String PrimitiveFormatOverride;
	public boolean OutputPrimitiveClassAsTextProperty;
	public boolean FromXmlFailIfAttributeUnknown;

	public ParentElementInfo(XmlObjectBase.XmlElementGroupType elementGroupType,
			XmlObjectBase.XmlElementType elementType, String elementName, String elementNamespace,
			boolean hasBaseClasses, Method primitiveValueMethodGet, Method primitiveValueMethodSet,
			Conversions.ConversionType primitiveDataType, String primitiveFormatOverride,
			boolean outputPrimitiveClassAsTextProperty, boolean fromXmlFailIfAttributeUnknown)
	{
		this.ElementGroupType = elementGroupType;
		this.ElementType = elementType;
		this.ElementName = elementName;
		this.ElementNamespace = elementNamespace;
		this.HasBaseClasses = hasBaseClasses;
		this.PrimitiveValueMethodGet = primitiveValueMethodGet;
		this.PrimitiveValueMethodSet = primitiveValueMethodSet;
		this.PrimitiveDataType = primitiveDataType;
		this.PrimitiveFormatOverride = primitiveFormatOverride;
		this.OutputPrimitiveClassAsTextProperty = outputPrimitiveClassAsTextProperty;
		this.FromXmlFailIfAttributeUnknown = fromXmlFailIfAttributeUnknown;
	}
}
