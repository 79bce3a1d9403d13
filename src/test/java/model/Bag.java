/*
 * Maps an all group of two elements: Y, an optional string that isValidY reports present whenever
 * it is non-null, and X, a mandatory long with whitespace collapsed. init sets X to 0 and Y to
 * null, so a new Bag starts with no Y. The element infos list Y before X.
 */
package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimOpt;

/** An all group of Y (optional) and X (mandatory). */
public class Bag extends Generated
{
	private long x;
	private String y;

	public Bag(String elementName)
	{
		super(elementName, XmlElementGroupType.ALL);
	}

	public Bag()
	{
		this("Bag");
	}

	@Override
	protected void init()
	{
		x = 0;
		y = null;
	}

	public long getX() { return x; }
	public void setX(long value) { x = value; }
	public String getY() { return y; }
	public void setY(String value) { y = value; }
	public boolean isValidY() { return y != null; }

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] {
				new ElementInfoSeqPrimOpt("Y", NS, getter("getY"), setter("setY", "java.lang.String"), getter("isValidY"),
						null, null, ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null, null),
				new ElementInfoSeqPrimMnd("X", NS, getter("getX"), setter("setX", "long"), null, null, null,
						ConversionType.TYPE_I8, null, WhitespaceRule.COLLAPSE, null, null) };
	}
}
