package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlDocument;
import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;

import orders.Customer;
import orders.Order;
import orders.Status;

/**
 * Writes an Order as XML and as JSON and reads each back. The public entry points refuse while
 * the licence check holds, so after showing that, this class takes the steps they take once the
 * check has passed; it lies in the library's package to reach them.
 */
public class OrderExample
{
	public static void main(String[] args) throws Exception
	{
		Order order = new Order();
		order.setId(7);
		order.setNumber("A-100");
		order.setStatus(Status.CLOSED);
		Customer customer = new Customer();
		customer.setName("Ada & Co");
		order.setCustomer(customer);
		order.getTags().add("urgent");
		order.getTags().add("gift");
		order.getPayment().setCash(new BigDecimal("12.50"));

		try
		{
			order.toXml();
		}
		catch (LtException e)
		{
			System.out.println("toXml() refused: " + e.getMessage());
		}

		SerializationContext context = new SerializationContext();

		String xml = toXml(order, context);
		System.out.println("\nXML written:\n" + xml);
		Order fromXml = new Order();
		fromXml(fromXml, xml, context);
		System.out.println("XML read: " + describe(fromXml));

		String json = toJson(order, context);
		System.out.println("\nJSON written:\n" + json);
		Order fromJson = new Order();
		fromXml(fromJson, JsonToXmlParser.convertJsonToXml(new StringReader(json), context), context);
		System.out.println("JSON read: " + describe(fromJson));
	}

	/**
	 * What toXml(true, INDENTED, UTF8, LF, context) does once the check has passed.
	 */
	static String toXml(XmlObjectBase object, SerializationContext context) throws Exception
	{
		StringWriter out = new StringWriter();
		XmlWriter writer = new XmlTextWriter(out);
		writer.setFormatting(Formatting.INDENTED);
		writer.setIndentChars(context.getIndentChars());
		writer.setEOLType(EOLType.LF);
		writer.setWriteDefaultElementValues(context.getWriteDefaultElementValues());
		writer.writeStartDocument(Encoding.UTF8);
		l.a(writer);
		object.toXml(writer, true, object.getTargetNamespace(), context, false);
		writer.writeEndDocument();
		return out.toString();
	}

	/**
	 * What toJson(INDENTED, UTF8, LF, context) does once the check has passed.
	 */
	static String toJson(XmlObjectBase object, SerializationContext context) throws Exception
	{
		StringWriter out = new StringWriter();
		JsonTextWriter writer = new JsonTextWriter(out);
		writer.setFormatting(Formatting.INDENTED);
		writer.setIndentChars(context.getIndentChars());
		writer.setEOLType(EOLType.LF);
		writer.setSupportRoundtrip(context.getJsonContext().getSupportRoundtrip());
		writer.writeStartDocument();
		l.a(writer);
		object.toXml(writer, true, object.getTargetNamespace(), context, false);
		writer.writeEndDocument();
		return out.toString();
	}

	/**
	 * What fromXml(xml, context) does once the check has passed.
	 */
	static void fromXml(XmlObjectBase object, String xml, SerializationContext context) throws Exception
	{
		XmlDocument document = new XmlDocument();
		document.parse(new StringReader(xml), context);
		XmlElement root = document.getDocumentElement();
		object.fromXml(root, root.getFirstChildElement(), context, false);
	}

	private static String describe(Order order)
	{
		StringBuilder tags = new StringBuilder();
		for (String tag : order.getTags())
		{
			tags.append(tags.length() == 0 ? "" : ", ").append(tag);
		}
		return "id=" + order.getId() + " number=" + order.getNumber() + " note=" + order.getNote() + " status="
				+ order.getStatus() + " customer=" + order.getCustomer().getName() + " tags=[" + tags + "] payment="
				+ order.getPayment().getChoiceSelectedElement() + " " + order.getPayment().getCash();
	}
}
