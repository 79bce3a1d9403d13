package com.daltenex.ltxmllib16.dom;

import com.daltenex.ltxmllib16.SerializationContext;
import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML document parsed with the JDK's namespace-aware DOM parser. A document that does not parse
 * throws an LtException carrying the parser's message and, where it gives one, the line. CDATA is
 * read as text, and whitespace that only formats the document is dropped.
 */
public class XmlDocument
{
	private XmlElement documentElement;

	public void parse(String pathName, SerializationContext context) throws LtException, IOException
	{
		parse(new InputSource(new File(pathName).toURI().toString()));
	}

	public void parse(InputStream inputStream, SerializationContext context) throws LtException, IOException
	{
		parse(new InputSource(inputStream));
	}

	public void parse(Reader reader, SerializationContext context) throws LtException, IOException
	{
		parse(new InputSource(reader));
	}

	public XmlElement getDocumentElement()
	{
		return documentElement;
	}

	private void parse(InputSource source) throws LtException, IOException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// CDATA sections are delivered as text.
			factory.setCoalescing(true);

			DocumentBuilder builder = factory.newDocumentBuilder();
			// The default handler only throws fatal errors, without printing them.
			builder.setErrorHandler(new DefaultHandler());

			Element root = builder.parse(source).getDocumentElement();
			dropFormatting(root);
			documentElement = new XmlElement(root);
		}
		catch (SAXParseException e)
		{
			throw new LtException("Failed to parse the XML document: " + e.getMessage() + " (line " + e.getLineNumber()
					+ ", column " + e.getColumnNumber() + ")", e);
		}
		catch (SAXException e)
		{
			throw new LtException("Failed to parse the XML document: " + e.getMessage(), e);
		}
		catch (ParserConfigurationException e)
		{
			throw new LtException("Failed to create the XML parser: " + e.getMessage(), e);
		}
	}

	/**
	 * Removes the whitespace-only text that stands beside child elements, below element as well:
	 * it only formats the document. The text of an element with no child elements is kept as it
	 * is.
	 */
	private static void dropFormatting(Element element)
	{
		boolean hasChildElements = false;

		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				hasChildElements = true;
				dropFormatting((Element) node);
			}
		}

		for (Node node = element.getFirstChild(); hasChildElements && (node != null);)
		{
			Node next = node.getNextSibling();

			if ((node.getNodeType() == Node.TEXT_NODE) && node.getNodeValue().trim().isEmpty())
			{
				element.removeChild(node);
			}
			node = next;
		}
	}
}
