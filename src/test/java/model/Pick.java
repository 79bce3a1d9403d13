/*
 * Maps a choice among six alternatives: A, B, E, the N collection, an abstract Shape and any
 * element. Each single-value setter records its alternative in selected through
 * choice_SelectElement. N is a collection owned by this object, and onEvent recomputes the
 * selection from N's size through choice_CollectionChanged. Shape instances are made by
 * createShape.
 */
package model;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.Element;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.WhitespaceRule;
import com.daltenex.ltxmllib16.XmlObjectBase;
import com.daltenex.ltxmllib16.XmlTypeCollection;
import com.daltenex.ltxmllib16.data.ElementInfoChoiceAbsClsOpt;
import com.daltenex.ltxmllib16.data.ElementInfoChoiceClsOpt;
import com.daltenex.ltxmllib16.data.ElementInfoChoiceEnumOpt;
import com.daltenex.ltxmllib16.data.ElementInfoChoicePrimCol;
import com.daltenex.ltxmllib16.data.ElementInfoChoicePrimOpt;
import com.daltenex.ltxmllib16.data.ElementInfoChoiceUntpdOpt;
import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;

/**
 * A choice of A (string), B (Part), E (Colour), N (1 to 3 ints), Shape (abstract, read as a Circle) or
 * any element.
 */
public class Pick extends Generated
{
	private String a;
	private Part b;
	private Colour e;
	private XmlTypeCollection<Integer> n;
	private Shape circle;
	private Element any;
	private String selected;

	public Pick(String elementName)
	{
		super(elementName, XmlElementGroupType.CHOICE);
	}

	public Pick()
	{
		this("Pick");
	}

	@Override
	protected void init()
	{
		selected = "";
		a = null;
		b = null;
		e = null;
		circle = null;
		any = null;
		n = new XmlTypeCollection<Integer>("N", NS, ConversionType.TYPE_I4, 1, 3, null, WhitespaceRule.COLLAPSE, null);
		// The owner is set each time init builds a new collection, so the current collection
		// always refers back to this object.
		n.setOwner(this);
	}

	@Override
	protected void onEvent(XmlObjectBase obj, int eventId, Object payload)
	{
		try
		{
			// Ignores its arguments and derives the selection from N's current size alone,
			// whatever object raised the event.
			selected = choice_CollectionChanged("N", n.size(), selected);
		}
		catch (LtInvalidStateException ex)
		{
			// onEvent declares no checked exceptions, so the LtInvalidStateException is rethrown
			// inside an IllegalStateException.
			throw new IllegalStateException(ex);
		}
	}

	public String getSelected() { return selected; }
	public String getA() { return a; }
	public void setA(String value) throws LtInvalidStateException { selected = choice_SelectElement("A", value, selected); a = value; }
	public boolean isValidA() { return selected.equals("A"); }
	public Part getB() { return b; }
	public void setB(Part value) throws LtInvalidStateException { selected = choice_SelectElement("B", value, selected); b = value; }
	public Colour getE() { return e; }
	public void setE(Colour value) throws LtInvalidStateException { selected = choice_SelectElement("E", value, selected); e = value; }
	public boolean isValidE() { return selected.equals("E"); }
	public XmlTypeCollection<Integer> getN() { return n; }
	public Shape getCircle() { return circle; }
	public void setCircle(Shape value) throws LtInvalidStateException { selected = choice_SelectElement("Circle", value, selected); circle = value; }
	public Element getAny() { return any; }
	public void setAny(Element value) throws LtInvalidStateException { selected = choice_SelectElement("any", value, selected); any = value; }

	/** The class factory of the abstract Shape. */
	public static Shape createShape(XmlElement element, SerializationContext context)
	{
		// Every Shape read becomes a Circle named after the element's local name, so a Shape
		// element yields a Circle whose element name is Shape.
		return new Circle(element.getLocalName());
	}

	@Override
	protected ElementInfo[] getClassElementInfo() throws Exception
	{
		// Only A and E supply validity getters; Shape is linked to createShape as its factory, and
		// the any entry accepts an untyped Element from the namespace "##any".
		return new ElementInfo[] {
				new ElementInfoChoicePrimOpt("A", NS, getter("getA"), setter("setA", "java.lang.String"),
						getter("isValidA"), null, null, ConversionType.TYPE_STRING, null, WhitespaceRule.PRESERVE, null,
						null),
				new ElementInfoChoiceClsOpt("B", NS, getter("getB"), setter("setB", "model.Part"), Part.class),
				new ElementInfoChoiceEnumOpt("E", NS, getter("getE"), setter("setE", "model.Colour"), getter("isValidE"),
						null, null, getEnumFromString("model.Colour", "Colour"), getEnumToString("model.Colour", "Colour"),
						null),
				new ElementInfoChoicePrimCol("N", NS, getter("getN")),
				new ElementInfoChoiceAbsClsOpt("Shape", NS, getter("getCircle"), setter("setCircle", "model.Shape"),
						getClassFactoryCreateMethod("model.Pick", "createShape")),
				new ElementInfoChoiceUntpdOpt("any", "##any", getter("getAny"), setter("setAny", "com.daltenex.ltxmllib16.Element")) };
	}
}
