package com.daltenex.ltxmllib16;

/**
 * Interface for the xsi:nil attribute methods.
 */
public interface INillable 
{
	/**
	 * True when the value is xsi:nil rather than holding content.
	 */
	public boolean getIsNil();
	
	public void setIsNil(boolean value);
}
