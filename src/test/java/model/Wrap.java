/*
 * Wrap binds an XML sequence element to plain fields. getClassElementInfo lists one descriptor per
 * child element, each tying an element name and the NS namespace to accessor methods named as
 * strings, so the library can read and fill the fields. init resets every field before use.
 */
package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlObjectBaseCollection;
import com.daltenex.ltxmllib16.data.ElementInfoSeqClsCol;
import com.daltenex.ltxmllib16.data.ElementInfoSeqClsMnd;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimMnd;
import com.daltenex.ltxmllib16.data.ElementInfoSeqPrimOpt;

/** A sequence of Owner, the model group Grp, an optional Tail and any number of further groups. */
public class Wrap extends Generated
{
	private String owner;
	private Grp grp;
	private String tail;
	private XmlObjectBaseCollection<Grp> more;

	public Wrap()
	{
		super("Wrap", XmlElementGroupType.SEQUENCE);
	}

	@Override
	protected void init()
	{
		owner = null;
		grp = null;
		tail = null;
		// Unlike the other fields, more starts as an empty collection rather than null, so getMore
		// always returns an object to add to.
		more = new XmlObjectBaseCollection<Grp>("Grp", NS, 0, -1, Grp.class);
	}

	public String getOwner() { return owner; }
	public void setOwner(String value) { owner = value; }
	public Grp getGrp() { return grp; }
	public void setGrp(Grp value) { grp = value; }
	public String getTail() { return tail; }
	public void setTail(String value) { tail = value; }
	/**
	 * A null tail counts as absent. This method's name is passed as the Tail descriptor's presence
	 * check.
	 */
	public boolean isValidTail() { return tail != null; }
	public XmlObjectBaseCollection<Grp> getMore() { return more; }

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		// Descriptors follow sequence order. Two descriptors use the element name Grp: the
		// mandatory one bound to grp, then the collection bound to more. Each setter string names
		// its parameter type, so changing a setter's type means changing that string too.
		return new ElementInfo[] {
				new ElementInfoSeqPrimMnd("Owner", NS, getter("getOwner"), setter("setOwner", "java.lang.String"), null,
						null, null, ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null, null),
				new ElementInfoSeqClsMnd("Grp", NS, getter("getGrp"), setter("setGrp", "model.Grp"), Grp.class),
				new ElementInfoSeqPrimOpt("Tail", NS, getter("getTail"), setter("setTail", "java.lang.String"),
						getter("isValidTail"), null, null, ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null,
						null),
				new ElementInfoSeqClsCol("Grp", NS, getter("getMore")) };
	}
}
