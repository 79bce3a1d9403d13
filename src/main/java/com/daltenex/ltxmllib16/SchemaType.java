package com.daltenex.ltxmllib16;

/**
 * The kind of schema the classes were generated from. With DTD elements are matched by their
 * qualified name, with XSD by local name and namespace.
 */
public enum SchemaType
{
	XSD, DTD
}
