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

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML document parsed with the JDK's namespace-aware DOM parser. A document that does not parse
 * throws an LtException carrying the parser's message and, where it gives one, the line.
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

			DocumentBuilder builder = factory.newDocumentBuilder();
			// The default handler only throws fatal errors, without printing them.
			builder.setErrorHandler(new DefaultHandler());

			documentElement = new XmlElement(builder.parse(source).getDocumentElement());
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
}
