/*
 * Maps a Shape subclass holding one mandatory double, R, with whitespace collapsed, and gives its
 * own class info naming the type Circle.
 */
package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.ParentElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;

/** A Shape holding its radius R; as a derived class it is written with xsi:type under another name. */
public class Circle extends Shape
{
	private double r;

	public Circle(String elementName)
	{
		super(elementName);
	}

	@Override
	protected void init()
	{
		r = 0;
	}

	@Override
	protected ParentElementInfo getClassInfo() throws Exception
	{
		// The type name stays Circle whatever element name the constructor receives; LoadXmlTest
		// expects it as xsi:type on a Shape element.
		return new ParentElementInfo(XmlElementGroupType.SEQUENCE, XmlElementType.ELEMENT, "Circle", NS, true, null,
				null, ConversionType.TYPE_NONE, null, false, true);
	}

	public double getR() { return r; }
	public void setR(double value) { r = value; }

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] { new ElementInfoSeqPrimMnd("R", NS, getter("getR"), setter("setR", "double"), null,
				null, null, ConversionType.TYPE_R8, null, WhitespaceRule.COLLAPSE, null, null) };
	}
}
