/*
 * Declares a public clone, unlike Object's protected one, for implementers to expose.
 */
package com.daltenex.ltxmllib16;

public interface ICloneable extends Cloneable
{
	public Object clone();
}
