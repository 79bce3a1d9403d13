/*
 * Repeats, for tests, the writer setup and read steps of the library's serialise and load entry
 * points, starting after the licence check. Output goes to a string with indented formatting, LF
 * line ends and the context's indent characters. The banner is written after the start of the
 * document and before the object. JSON loading converts the JSON to XML text and reads that
 * through fromXml.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlDocument;
import com.daltenex.ltxmllib16.dom.XmlElement;

import java.io.StringReader;
import java.io.StringWriter;

/**
 * The steps the public serialise and load entry points take once the licence check has passed,
 * for tests that start just behind the check.
 */
public final class Behind
{
	private Behind()
	{
	}

	/** toXml(true, INDENTED, UTF8, LF, context) */
	public static String toXml(XmlObjectBase object, SerializationContext context) throws Exception
	{
		StringWriter out = new StringWriter();
		XmlWriter writer = new XmlTextWriter(out);
		writer.setFormatting(Formatting.INDENTED);
		writer.setIndentChars(context.getIndentChars());
		writer.setEOLType(EOLType.LF);
		writer.setWriteDefaultElementValues(context.getWriteDefaultElementValues());
		// Starting the document first places the banner comment after the declaration and before
		// the root element.
		writer.writeStartDocument(Encoding.UTF8);
		l.a(writer);
		object.toXml(writer, true, object.getTargetNamespace(), context, false);
		writer.writeEndDocument();
		return out.toString();
	}

	/** toJson(INDENTED, UTF8, LF, context) */
	public static String toJson(XmlObjectBase object, SerializationContext context) throws Exception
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

	/** fromXml(xml, context); returns the element the object left unread */
	public static XmlElement fromXml(XmlObjectBase object, String xml, SerializationContext context) throws Exception
	{
		XmlDocument document = new XmlDocument();
		document.parse(new StringReader(xml), context);
		XmlElement root = document.getDocumentElement();
		// Reading starts at the root's first child element. A null result means every child was
		// consumed; otherwise the returned element is where reading stopped, which tests assert
		// on.
		return object.fromXml(root, root.getFirstChildElement(), context, false);
	}

	/** fromJson(json, context) */
	public static void fromJson(XmlObjectBase object, String json, SerializationContext context) throws Exception
	{
		boolean ignoreNamespaces = context.getIgnoreNamespaces();
		// Outside Full mode the converted XML is read with namespaces ignored. The finally
		// restores the caller's setting even when conversion or reading throws, since tests share
		// contexts.
		if (context.getJsonContext().getSupportRoundtrip() != JsonRoundTrip.Full)
		{
			context.setIgnoreNamespaces(true);
		}
		try
		{
			fromXml(object, JsonToXmlParser.convertJsonToXml(new StringReader(json), context), context);
		}
		finally
		{
			context.setIgnoreNamespaces(ignoreNamespaces);
		}
	}
}
