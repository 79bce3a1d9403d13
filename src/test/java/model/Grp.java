/*
 * Maps a choice that has no element of its own, a pseudo-element, between a string Disc and an
 * Integer Tape. Each setter passes its element name and value to choice_SelectElement and keeps
 * the returned name in selected. isValidDisc and isValidTape are true only while their own name is
 * selected.
 */
package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.ParentElementInfo;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.data.ElementInfoChoicePrimOpt;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;

/** A model group with no element of its own: a choice of Disc (string) or Tape (int). */
public class Grp extends Generated
{
	private String disc;
	private Integer tape;
	private String selected;

	public Grp(String elementName)
	{
		super(elementName, XmlElementGroupType.CHOICE);
	}

	@Override
	protected void init()
	{
		// selected starts equal to neither name, so both validity getters start false.
		selected = "";
		disc = null;
		tape = null;
	}

	@Override
	protected ParentElementInfo getClassInfo() throws Exception
	{
		// Differs from Generated's default in PSEUDO_ELEMENT and the final false; the type name is
		// fixed as Grp.
		return new ParentElementInfo(XmlElementGroupType.CHOICE, XmlElementType.PSEUDO_ELEMENT, "Grp", NS, false, null,
				null, ConversionType.TYPE_NONE, null, false, false);
	}

	public String getDisc() { return disc; }
	/**
	 * selected is assigned before disc, so if choice_SelectElement throws, neither field changes.
	 */
	public void setDisc(String value) throws LtInvalidStateException { selected = choice_SelectElement("Disc", value, selected); disc = value; }
	public boolean isValidDisc() { return selected.equals("Disc"); }
	public Integer getTape() { return tape; }
	public void setTape(Integer value) throws LtInvalidStateException { selected = choice_SelectElement("Tape", value, selected); tape = value; }
	public boolean isValidTape() { return selected.equals("Tape"); }

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		return new ElementInfo[] {
				new ElementInfoChoicePrimOpt("Disc", NS, getter("getDisc"), setter("setDisc", "java.lang.String"),
						getter("isValidDisc"), null, null, ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null,
						null),
				new ElementInfoChoicePrimOpt("Tape", NS, getter("getTape"), setter("setTape", "java.lang.Integer"),
						getter("isValidTape"), null, null, ConversionType.TYPE_I4, null, WhitespaceRule.COLLAPSE, null,
						null) };
	}
}
