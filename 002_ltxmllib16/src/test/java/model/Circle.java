package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;

/** A Shape holding its radius R. */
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

	public double getR() { return r; }
	public void setR(double value) { r = value; }

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] { new ElementInfoSeqPrimMnd("R", NS, getter("getR"), setter("setR", "double"), null,
				null, null, ConversionType.TYPE_R8, null, WhitespaceRule.COLLAPSE, null, null) };
	}
}
