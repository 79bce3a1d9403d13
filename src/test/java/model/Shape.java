package model;

/** An abstract type; Pick's class factory picks its concrete class. */
public abstract class Shape extends Generated
{
	protected Shape(String elementName)
	{
		super(elementName, XmlElementGroupType.SEQUENCE);
	}
}
