package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlDocument;
import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidParamException;
import com.daltenex.ltxmllib16.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Base for generated schema classes. It provides XML and JSON serialization to files, byte arrays
 * and strings, and the bookkeeping for choice groups. Every public entry point runs the k.g() /
 * k.b() check before doing any work.
 */
public abstract class XmlObjectBase implements XmlObjectInterface
{
    /**
     * Fixes the serialized version stamp so that editing the class does not change it; it matters
     * only where the hierarchy is Serializable.
     */
    private static final long serialVersionUID = 16L;
    /*
     * A collection has notified its parent that an event has occurred.
     */
    public static final int CollectionChangeEvent = 0;

	/**
	 * Gets the instance of the object
	 */
    public abstract XmlObjectBase getBase();

    /**
     * Gets the namespace for the object, this will normally just return the Namespace property
     * but may return the Namespace property from a parent object if appropriate.
     */
    public abstract String getTargetNamespace();

    /**
     * Gets the namespace for the object
     */
    public abstract String getNamespace ();

    /**
     * This method may be used in rare situations for custom serialization to write additional 
     * attributes on the child element
     * 
     * By default this method does nothing. Override this in your class to add additional attributes.
     * @throws LtException 
     * @throws IOException 
     */
    protected void attributesToXml(XmlWriter xmlOutWriter, SerializationContext context) throws LtException, IOException
    {
        // Do nothing unless overridden in derived classes
    }
    
    /**
     * This method may be used in rare situations for custom serialization to write additional 
     * attributes from a child object within a complex type via an extension.
     * @param xOb - The implementing object to call .getBase() on to get the true derived object 
     */
    protected final void attributesToXml(XmlObjectBase xOb, XmlWriter xmlOutWriter, SerializationContext context) throws LtException, IOException
    {
        // Dispatching through getBase() makes the override on the true derived object run, not one
        // on a wrapper.
        xOb.getBase().attributesToXml(xmlOutWriter, context);
    }   
    
    /**
     * Writes the object and its subchildren to an xml writer
     * 
     * @param xmlOutWriter
     * @throws LtException 
     * @throws IOException 
     */
    protected abstract void toXml(XmlWriter xmlOutWriter, boolean isRootElement, String namespace, SerializationContext context, boolean beAggressive) throws LtException, IOException;

    /**
     * Writes the object and its subchildren to an xml writer
     * 
     * @param xmlOutWriter
     * @throws LtException 
     * @throws IOException 
     */
    protected final void toXml(XmlObjectBase xOb, XmlWriter xmlOutWriter, boolean isRootElement, String namespace, SerializationContext context, boolean beAggressive) throws LtException, IOException
    {
        // Java lets a subclass call a protected method on another object only through its own
        // type. This final helper lets generated classes serialize any XmlObjectBase child.
        xOb.toXml(xmlOutWriter, isRootElement, namespace, context, beAggressive);
    }
    
    /**
     * Reads the object and its subchildren from an xml element
     * 
     * @param current
     * @param child
     * @param beAggressive 
     * @return
     * @throws LtException
     */
    protected abstract XmlElement fromXml(XmlElement current, XmlElement child, SerializationContext context, boolean beAggressive) throws LtException ;
    
    /**
     * Reads the object and its subchildren from an xml element
     * 
     * @param current
     * @param child
     * @return
     * @throws LtException
     */
    protected final static XmlElement fromXml(XmlObjectBase xOb, XmlElement current, XmlElement child, SerializationContext context) throws LtException 
    {
        // Children read through this helper are always read with beAggressive false.
        return xOb.fromXml(current, child, context, false);
    }
    
    /**
     * Serializes and writes this object to an XML file (assumes the default XML encoding and namespace context)
     * @param pathName
     * @throws LtException
     * @throws IOException
     */
    public final void toXmlFile(String pathName) throws LtException, FileNotFoundException, IOException
    {
    	try
		{
    		// The defaults are an XML header, indented output, UTF-8 and CRLF line ends.
    		toXmlFile(pathName, true, Formatting.INDENTED, Encoding.UTF8, EOLType.CRLF, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    }    
    
    /**
     * Serializes and writes this object to an XML file (assumes the default XML encoding and namespace context)
     * @param pathName
     * @throws LtException
     * @throws IOException
     */
    public final void toXmlFile(String pathName, EOLType eolStyle) throws LtException, FileNotFoundException, IOException
    {
    	try
		{
    		toXmlFile(pathName, true, Formatting.INDENTED, Encoding.UTF8, eolStyle, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    }
    
    /**
     * @param pathName
     * @param isRootElement
     * @param formatting
     * @param encoding
     * @param eolStyle
     * @throws LtException
     * @throws FileNotFoundException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public final void toXmlFile(String pathName, boolean isRootElement,
            Formatting formatting, Encoding encoding, EOLType eolStyle)
            throws LtException, FileNotFoundException,
            UnsupportedEncodingException, IOException
    {
    	toXmlFile(pathName, isRootElement, formatting, encoding, eolStyle, SerializationContext.Default);
    }
    
    /**
     * @param pathName
     * @param isRootElement
     * @param formatting
     * @param encoding
     * @param eolStyle
     * @param context
     * @throws LtException
     * @throws FileNotFoundException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public final void toXmlFile(String pathName, boolean isRootElement,
            Formatting formatting, Encoding encoding, EOLType eolStyle,
            SerializationContext context) throws LtException,
            FileNotFoundException, UnsupportedEncodingException, IOException
    {
        // The check runs before the FileOutputStream is created, so an expired trial throws
        // without creating or truncating the file at pathName.
        k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
		FileOutputStream fo = new FileOutputStream(pathName);		
		try
		{
			Writer writer;
			// Encoding.NONE uses the platform default charset. Any other value is passed by name, and
			// an unsupported name raises UnsupportedEncodingException before anything is written.
			if (encoding == Encoding.NONE)
			{
				writer = new BufferedWriter(new OutputStreamWriter(fo), 2048);
			}
			else
			{
				writer = new BufferedWriter(new OutputStreamWriter(fo, Encoding.toString(encoding)), 2048);
			}

            XmlWriter xmlOutWriter = new XmlTextWriter(writer, encoding);
            xmlOutWriter.setFormatting(formatting);
            xmlOutWriter.setIndentChars(context.getIndentChars());
            xmlOutWriter.setEOLType(eolStyle);
        
            xmlOutWriter.setWriteDefaultElementValues(context.getWriteDefaultElementValues());

			// isRootElement only decides whether the document header and footer are written. The
			// object itself is always written as a root element through toXml(..., true, ...).
			if (isRootElement)
			{
		        xmlOutWriter.writeStartDocument(encoding);
			}

			l.a( xmlOutWriter );

            // The namespace written is getTargetNamespace(), which may come from a parent rather than
            // this object's own namespace.
            toXml(xmlOutWriter, true, getTargetNamespace(), context, false);

            if (isRootElement)
            {
            	xmlOutWriter.writeEndDocument();
            }
        
            // Closing flushes the 2048-character buffer. Without it the end of the output would never
            // reach the file.
            writer.close();
		}
		finally
		{
			// The file is closed also when writing fails; after writer.close() this does nothing.
			fo.close();
		}
    }
    
    /**
     * Serializes and writes this object to a JSON file
     * @param pathName
     * @throws LtException
     * @throws IOException
     */
    public final void toJsonFile(String pathName) throws LtException, FileNotFoundException, IOException
    {
    	try
		{
    		// The defaults are indented output, UTF-8 and CRLF line ends.
    		toJsonFile(pathName, Formatting.INDENTED, Encoding.UTF8, EOLType.CRLF, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    }    
    
    /**
     * Serializes and writes this object to a JSON file (assumes the default encoding and namespace context)
     * @param pathName
     * @throws LtException
     * @throws IOException
     */
    public final void toJsonFile(String pathName, EOLType eolStyle) throws LtException, FileNotFoundException, IOException
    {
    	try
		{
    		toJsonFile(pathName, Formatting.INDENTED, Encoding.UTF8, eolStyle, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    }

    /**
     * Serializes this object to the specified file in JSON format
     * 
     * @param formatting
     * @param encoding
     * @param eolStyle
     * @throws LtException
     * @throws FileNotFoundException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public final void toJsonFile(String pathName, Formatting formatting, Encoding encoding, EOLType eolStyle) throws LtException, FileNotFoundException, UnsupportedEncodingException, IOException
    {
    	toJsonFile(pathName, formatting, encoding, eolStyle, SerializationContext.Default);
    }
        
    /**
     * Serializes this object to the specified file in JSON format
     * 
     * @param formatting 
     * @param eolStyle 
     * @param context 
     * 
     * @throws LtException
     * @throws FileNotFoundException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public final void toJsonFile(String pathName, Formatting formatting, Encoding encoding, EOLType eolStyle, SerializationContext context) throws LtException, FileNotFoundException, UnsupportedEncodingException, IOException
    {
        k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
		// As with XML, the file is opened only after the check, and Encoding.NONE means the
		// platform default charset.
		FileOutputStream fo = new FileOutputStream(pathName);		
		try
		{
			Writer writer;
		
			if (encoding == Encoding.NONE)
			{
				writer = new BufferedWriter(new OutputStreamWriter(fo), 2048);
			}
			else
			{
				writer = new BufferedWriter(new OutputStreamWriter(fo, Encoding.toString(encoding)), 2048);
			}

            JsonTextWriter xmlOutWriter = new JsonTextWriter(writer);
            xmlOutWriter.setFormatting(formatting);
            xmlOutWriter.setIndentChars(context.getIndentChars());
            xmlOutWriter.setEOLType(eolStyle);
            xmlOutWriter.setSupportRoundtrip(context.getJsonContext().getSupportRoundtrip());

            // JSON output always has a start and end document, with no encoding argument and no
            // isRootElement option.
            xmlOutWriter.writeStartDocument();
        
            l.a(xmlOutWriter);

            toXml(xmlOutWriter, true, getTargetNamespace(), context, false);

            xmlOutWriter.writeEndDocument();
            // Closing flushes the buffered writer into the file.
            writer.close();        
		}
		finally
		{
			// The file is closed also when writing fails; after writer.close() this does nothing.
			fo.close();
		}
    }
    
    /**
     * Serializes this object and returns the XML as a byte stream
     * 
     * @param formatting
     * @param encoding
     * @param eolStyle
     * @return
     * @throws UnsupportedEncodingException
     * @throws IOException
     * @throws LtException
     */
    public final byte[] toXmlStream(boolean isRootElement, Formatting formatting, Encoding encoding, EOLType eolStyle)  throws LtException, UnsupportedEncodingException, IOException
    {
        return toXmlStream(isRootElement, formatting, encoding, eolStyle, SerializationContext.Default);
    }
    
    /**
     * Serializes this object and returns the XML as a byte stream
     * 
     * @param formatting
     * @param eolStyle 
     * @param context 
     * @return
     * @throws UnsupportedEncodingException 
     * @throws IOException
     * @throws LtException
     */
    public final byte[] toXmlStream(boolean isRootElement, Formatting formatting, Encoding encoding, EOLType eolStyle, SerializationContext context)  throws LtException, UnsupportedEncodingException, IOException
    {        
        k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
		ByteArrayOutputStream fo = new ByteArrayOutputStream();		
		Writer writer;
		if (encoding == Encoding.NONE)
		{
			writer = new BufferedWriter(new OutputStreamWriter(fo), 2048);
		}
		else
		{
			writer = new BufferedWriter(new OutputStreamWriter(fo, Encoding.toString(encoding)), 2048);
		}

        XmlWriter xmlOutWriter = new XmlTextWriter(writer);
        xmlOutWriter.setFormatting(formatting);
        xmlOutWriter.setIndentChars(context.getIndentChars());
        xmlOutWriter.setEOLType(eolStyle);
        xmlOutWriter.setWriteDefaultElementValues(context.getWriteDefaultElementValues());
        
        if (isRootElement)
        {
        	xmlOutWriter.writeStartDocument(encoding);
        }
        
        l.a(xmlOutWriter);

        toXml(xmlOutWriter, true, getTargetNamespace(), context, false);

        if (isRootElement)
        {
        	xmlOutWriter.writeEndDocument();
        }
        // The writer must be closed before toByteArray. Otherwise characters still held in the
        // BufferedWriter or the OutputStreamWriter's encoder are missing from the returned bytes.
        writer.close();
        
        return fo.toByteArray();
    }
    
    /**
     * Serializes this object and returns the XML as a byte stream
     * 
     * Defaults to DocumentHeader set, INDENTED, UTF8 encoding, and CRLF
     * 
     * @return
     * @throws IOException
     * @throws LtException
     */
    public final byte[] toXmlStream() throws LtException, IOException
    {
    	
    	try
		{
			return toXmlStream(true, Formatting.INDENTED, Encoding.UTF8, EOLType.CRLF);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
   } 
    
    /**
     * Serializes this object and returns the JSON as a byte stream
     * 
     * @param formatting
     * @param encoding
     * @param eolStyle 
     * @return
     * @throws UnsupportedEncodingException
     * @throws IOException
     * @throws LtException
     */
    public final byte[] toJsonStream(Formatting formatting, Encoding encoding, EOLType eolStyle)  throws LtException, UnsupportedEncodingException, IOException
    {
        return toJsonStream(formatting, encoding, eolStyle, SerializationContext.Default);
    }
    
    /**
     * Serializes this object and returns the JSON as a byte stream
     * 
     * @param formatting
     * @param encoding
     * @param eolStyle 
     * @return
     * @throws UnsupportedEncodingException
     * @throws IOException
     * @throws LtException
     */
    public final byte[] toJsonStream(Formatting formatting, Encoding encoding, EOLType eolStyle, SerializationContext context)  throws LtException, UnsupportedEncodingException, IOException
    {
        k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
		ByteArrayOutputStream fo = new ByteArrayOutputStream();		
		Writer writer;
		if (encoding == Encoding.NONE)
		{
			writer = new BufferedWriter(new OutputStreamWriter(fo), 2048);
		}
		else
		{
			writer = new BufferedWriter(new OutputStreamWriter(fo, Encoding.toString(encoding)), 2048);
		}

        JsonTextWriter xmlOutWriter = new JsonTextWriter(writer);
        xmlOutWriter.setFormatting(formatting);
        xmlOutWriter.setIndentChars(context.getIndentChars());
        xmlOutWriter.setEOLType(eolStyle);
        xmlOutWriter.setSupportRoundtrip(context.getJsonContext().getSupportRoundtrip());
        
        xmlOutWriter.writeStartDocument();
        
        l.a(xmlOutWriter);

        toXml(xmlOutWriter, true, getTargetNamespace(), context, false);

        xmlOutWriter.writeEndDocument();
        // The writer is closed before toByteArray so that all buffered characters are encoded into
        // fo.
        writer.close();
        
        return fo.toByteArray();
    }
    
    /**
     * Serializes this object and returns the JSON as a byte stream
     * 
     * Defaults to INDENTED, UTF8 encoding, and CRLF
     * 
     * @return
     * @throws IOException
     * @throws LtException
     */
    public final byte[] toJsonStream() throws LtException, IOException
    {
    	
    	try
		{
			return toJsonStream(Formatting.INDENTED, Encoding.UTF8, EOLType.CRLF);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
   } 
    
    
    /**
     * Serializes this object to a string
     * 
     * Defaults to DocumentHeader set, INDENTED, UTF8 encoding, and CRLF
     * 
     * @return
     * @throws IOException
     * @throws LtException
     */
    public final String toXml() throws LtException, IOException
    {
    	try
		{
			return toXml(true, Formatting.INDENTED, Encoding.UTF8, EOLType.CRLF, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    } 

    /**
     * Serializes this object to a string
     * 
     * Defaults to DocumentHeader set, INDENTED, UTF8 encoding, and use the supplied EOLStyle
     * 
     * @return
     * @throws IOException
     * @throws LtException
     */
    public final String toXml(EOLType eolStyle) throws LtException, IOException
    {
    	try
		{
			return toXml(true, Formatting.INDENTED, Encoding.UTF8, eolStyle, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    }
    
    /**
     * Serializes this object and returns the XML as a string
     * 
     * @param formatting 
     * @param eolStyle 
     * 
     * @return
     * @throws IOException
     * @throws LtException
     * @throws UnsupportedEncodingException 
     */
    public final String toXml(boolean isRootElement, Formatting formatting, Encoding encoding, EOLType eolStyle) throws LtException, UnsupportedEncodingException, IOException
    {
    	return toXml(isRootElement, formatting, encoding, eolStyle, SerializationContext.Default);
    }
    
    /**
     * Serializes this object and returns the XML as a string
     * 
     * @param formatting 
     * @param eolStyle 
     * @param context 
     * 
     * @return
     * @throws IOException
     * @throws LtException
     * @throws UnsupportedEncodingException 
     */
    public final String toXml(boolean isRootElement, Formatting formatting, Encoding encoding, EOLType eolStyle, SerializationContext context) throws LtException, UnsupportedEncodingException, IOException
    {
        k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
        // The 2048 is only the initial capacity; StringWriter grows as needed.
        Writer writer = new StringWriter(2048);
        
        XmlWriter xmlOutWriter = new XmlTextWriter(writer);
        xmlOutWriter.setFormatting(formatting);
        xmlOutWriter.setIndentChars(context.getIndentChars());
        xmlOutWriter.setEOLType(eolStyle);
        xmlOutWriter.setWriteDefaultElementValues(context.getWriteDefaultElementValues());
        
        if (isRootElement)
        {
        	// Here encoding reaches only writeStartDocument. The returned String is characters,
        	// not bytes, so encoding affects only the header that is written.
        	xmlOutWriter.writeStartDocument(encoding);
        }
        
        l.a(xmlOutWriter);

        
        
        toXml(xmlOutWriter, true, getTargetNamespace(), context, false);

        if (isRootElement)
        {
        	xmlOutWriter.writeEndDocument();
        }
        writer.flush();
        
        return writer.toString();
    }

    /**
     * Serializes this object to a string in JSON format
     * 
     * Defaults to INDENTED, UTF8 encoding, and CRLF
     * 
     * @return
     * @throws IOException
     * @throws LtException
     */
    public final String toJson() throws LtException, IOException
    {
    	try
		{
			return toJson(Formatting.INDENTED, Encoding.UTF8, EOLType.CRLF, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    } 

    /**
     * Serializes this object to a string in JSON format
     * 
     * Defaults to INDENTED, UTF8 encoding, and use the supplied EOLStyle
     * 
     * @return
     * @throws IOException
     * @throws LtException
     */
    public final String toJson(EOLType eolStyle) throws LtException, IOException
    {
    	try
		{
			return toJson(Formatting.INDENTED, Encoding.UTF8, eolStyle, SerializationContext.Default);
		}
		catch (UnsupportedEncodingException e)
		{
			// Will never happen as we are specifying a known Encoding rather than an OS specific one
			throw new InternalError();	
		}
    }
    
    /**
     * Serializes this object and returns the JSON as a string
     * 
     * @param formatting 
     * @param eolStyle 
     * 
     * @return
     * @throws IOException
     * @throws LtException
     * @throws UnsupportedEncodingException 
     */
    public final String toJson(Formatting formatting, Encoding encoding, EOLType eolStyle) throws LtException, UnsupportedEncodingException, IOException
    {
    	return toJson(formatting, encoding, eolStyle, SerializationContext.Default);
    }
    
    /**
     * Serializes this object and returns the JSON as a string
     * 
     * @param formatting 
     * @param eolStyle 
     * @param context 
     * 
     * @return
     * @throws IOException
     * @throws LtException
     * @throws UnsupportedEncodingException 
     */
    public final String toJson(Formatting formatting, Encoding encoding, EOLType eolStyle, SerializationContext context) throws LtException, UnsupportedEncodingException, IOException
    {
        k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
        // A JSON string takes no header encoding. The encoding parameter is not used in this
        // overload.
        Writer writer = new StringWriter(2048);
        
        JsonTextWriter xmlOutWriter = new JsonTextWriter(writer);
        xmlOutWriter.setFormatting(formatting);
        xmlOutWriter.setIndentChars(context.getIndentChars());
        xmlOutWriter.setEOLType(eolStyle);
        xmlOutWriter.setSupportRoundtrip(context.getJsonContext().getSupportRoundtrip());
        
        xmlOutWriter.writeStartDocument();
        
        l.a(xmlOutWriter);

        toXml(xmlOutWriter, true, getTargetNamespace(), context, false);

        xmlOutWriter.writeEndDocument();
        writer.flush();
        
        return writer.toString();
    }
    
    /**
     * Reads the xml fragment from an XML file and utilizes it to load this instance
     * 
     * @param pathName
     */
    public final void fromXmlFile(String pathName) throws LtException, IOException 
    {
    	fromXmlFile(pathName, SerializationContext.Default);      
    }
    
    /**
     * Reads the xml fragment from an XML file and utilizes it to load this instance
     * 
     * @param pathName
     * @param context 
     */
    public final void fromXmlFile(String pathName, SerializationContext context) throws LtException, IOException 
    {
    	k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
        // Parsing the whole file happens before any field of this object is touched.
        XmlDocument xmlDoc = new XmlDocument();
        xmlDoc.parse(pathName, context);

    	// This is the temporary root element
		XmlElement xRoot = xmlDoc.getDocumentElement();
        
		// Now get the first child
		XmlElement child = xRoot.getFirstChildElement();
        
		// This will read the derived class
		fromXml(xRoot, child, context, false);      
    }
    
    /**
     * Reads an XML document/fragment from an in memory byte stream
     * 
     * @param buffer
     * @throws IOException
     * @throws LtException
     */
    public final void fromXmlStream(byte[] buffer) throws LtException, IOException
    {
    	fromXmlStream(buffer, SerializationContext.Default);
    }
    
    /**
     * Reads an XML document/fragment from an in memory byte stream
     * 
     * @param buffer
     * @param context 
     * @throws IOException
     * @throws LtException
     */
    public final void fromXmlStream(byte[] buffer, SerializationContext context) throws LtException, IOException
    {
        // The array is wrapped, not copied, and is read through the InputStream overload with the
        // same context.
        ByteArrayInputStream readerStream = new ByteArrayInputStream(buffer);
 
        fromXmlStream(readerStream, context);
        
        readerStream.close();      
    }    
    
    /**
     * Reads an XML document/fragment from an input stream
     * 
     * @param inputStream
     * @throws IOException
     * @throws LtException
     */
    public final void fromXmlStream(InputStream inputStream) throws LtException, IOException 
    {
        fromXmlStream(inputStream, SerializationContext.Default);
    }
   
    /**
     * Reads an XML document/fragment from an input stream
     * 
     * @param inputStream
     * @param context 
     * @throws IOException
     * @throws LtException
     */
    public final void fromXmlStream(InputStream inputStream, SerializationContext context) throws LtException, IOException 
    {
    	k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
        XmlDocument xmlDoc = new XmlDocument();
        xmlDoc.parse(inputStream, context);

        // This is the temporary root element
		XmlElement xRoot = xmlDoc.getDocumentElement();
    	
		// Now get the first child
		XmlElement child = xRoot.getFirstChildElement();
        
		// This will read the derived class
		fromXml(xRoot, child, context, false);
    }   
    
    /**
     * Reads an XML document/fragment into this object
     * 
     * @param xml
     * @throws IOException
     * @throws LtException
     */
    public void fromXml(String xml) throws LtException, IOException 
    {
    	fromXml(xml, SerializationContext.Default);
    }
    
    /**
     * Reads an XML document/fragment into this object
     * 
     * @param xml
     * @param context 
     * @throws IOException
     * @throws LtException
     */
    public void fromXml(String xml, SerializationContext context) throws LtException, IOException 
    {
    	// The string is parsed fully into a document before this object is populated.
    	k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
        XmlDocument xmlDoc = new XmlDocument();
        xmlDoc.parse(new StringReader(xml), context);

        // This is the temporary root element
        XmlElement xRoot = xmlDoc.getDocumentElement();
        
        // Now get the first child
        XmlElement child = xRoot.getFirstChildElement();
        
        // This will read the derived class
        fromXml(xRoot, child, context, false);
    }
   
    /**
     * Populates this object by loading XML from a given xml element
     * 
     * @param xElement
     * @throws LtException
     * @throws IOException
     */
    public final void fromXmlElement(XmlElement xElement) throws LtException, IOException
    {
    	fromXmlElement(xElement, SerializationContext.Default);
    }
    
    /**
     * Populates this object by loading XML from a given xml element
     * 
     * @param xElement
     * @param context 
     * @throws LtException
     * @throws IOException
     */
    public final void fromXmlElement(XmlElement xElement, SerializationContext context) throws LtException, IOException
    {
    	k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
    	// xElement acts as the container, like the document element in fromXmlFile, and its first
    	// child element is passed as the element to read.
    	fromXml(xElement, xElement.getFirstChildElement(), context, false);
    }
    
    /**
     * Populates this object by loading XML from a given xml element
     * 
     * @param xElement
     * @throws LtException
     * @throws IOException
     */
    public final void fromXmlElement(Element xElement) throws LtException, IOException
    {
    	fromXmlElement(xElement, SerializationContext.Default);
    }
    
    /**
     * Populates this object by loading XML from a given xml element
     * 
     * @param xElement
     * @throws LtException
     * @throws IOException
     */
    public final void fromXmlElement(Element xElement, SerializationContext context) throws LtException, IOException
    {
    	k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
    	// The element is first written out as an unformatted UTF-8 string with LF line ends and
    	// without a document header, then parsed again through fromXml(String, context). That
    	// overload is not final, so a subclass override is used here.
    	fromXml(xElement.toXml(false, Formatting.NONE, Encoding.UTF8, EOLType.LF, context), context);
    }
    
	/**
     * Reads the json document from a file and utilizes it to load this instance
     * @param pathName
     * @throws LtException 
	 * @throws IOException 
     */
    public final void fromJsonFile(String pathName) throws LtException, IOException 
    {
        fromJsonFile(pathName, SerializationContext.Default);      
    }    

	/**
     * Reads the json document from a file and utilizes it to load this instance
     * @param pathName
     * @throws LtException 
     * @throws IOException 
     */
    public final void fromJsonFile(String pathName, SerializationContext context) throws LtException, IOException 
    {
    	// The file is read as a stream and goes through the same UTF-8 JSON path as
    	// fromJsonStream.
    	fromJsonStream(new FileInputStream(pathName), context);      
    }    
    
    /**
     * Reads a JSON document/fragment from an in memory byte stream
     * 
     * @param buffer
     * @throws IOException
     * @throws LtException
     */
    public final void fromJsonStream(byte[] buffer) throws LtException, IOException
    {
    	fromJsonStream(buffer, SerializationContext.Default);
    }
    
    /**
     * Reads a JSON document/fragment from an in memory byte stream
     * 
     * @param buffer
     * @param context 
     * @throws IOException
     * @throws LtException
     */
    public final void fromJsonStream(byte[] buffer, SerializationContext context) throws LtException, IOException
    {
        ByteArrayInputStream readerStream = new ByteArrayInputStream(buffer);
 
        fromJsonStream(readerStream, context);
        
        readerStream.close();      
    }    

	/**
     * Reads a JSON document/fragment from an input stream
     * 
     * @param inputStream
     * @throws IOException
     * @throws LtException
     */
    public final void fromJsonStream(InputStream inputStream) throws LtException, IOException 
    {
    	fromJsonStream(inputStream, SerializationContext.Default);
    }
    
	/**
     * Reads a JSON document/fragment from an input stream
     * 
     * @param inputStream
     * @param context 
     * @throws IOException
     * @throws LtException
     */
    public final void fromJsonStream(InputStream inputStream, SerializationContext context) throws LtException, IOException 
    {
    	k.g();
    	if (k.b())
    	{
    		throw new LtException("Trial License Expired");
    	}
    	// The caller's ignoreNamespaces flag is saved here. Unless round-tripping is Full it is
    	// forced to true while the JSON is converted, and it is restored in the finally block even
    	// if conversion or loading throws.
    	boolean ignoreNamespaces = context.getIgnoreNamespaces();

    	if (context.getJsonContext().getSupportRoundtrip() != JsonRoundTrip.Full)
    	{
    		context.setIgnoreNamespaces(true);
    	}

    	String xml = null;
    	InputStreamReader reader = null;

    	try
    	{
    		// The stream is always decoded as UTF-8, whatever the caller's data uses.
    		reader = new InputStreamReader(inputStream, "UTF8");                                               

    		// convertJsonToXml produces the XML text that is then loaded as if the caller had supplied it
    		// directly.
    		xml = JsonToXmlParser.convertJsonToXml(reader, context);


    		// Load the generated XML into this object
    		try
    		{
    			this.fromXml( xml, context );
    		}
    		catch (Exception e)
    		{
    			// The generated XML is put into the message so a load failure can be traced back
    			// to the conversion output.
    			throw new LtException( "Error converting JSON to XML:\n"+xml, e);
    		}   		
    	}
    	finally
    	{
    		if (reader != null)
    		{
    			// Closing the InputStreamReader also closes the caller's inputStream, so the
    			// stream cannot be reused after this call.
    			reader.close();
    		}
    		if (context.getJsonContext().getSupportRoundtrip() != JsonRoundTrip.Full)
    		{
    			context.setIgnoreNamespaces(ignoreNamespaces);
    		}
    	}   
    }
    
	/**
     * Reads a JSON document/fragment into this object
     * 
     * @param json
     * @throws IOException
     * @throws LtException
     */
    public void fromJson(String json) throws LtException, IOException 
    {
    	fromJson(json, SerializationContext.Default);
    }
    
	/**
     * Reads a JSON document/fragment into this object
     * 
     * @param json
     * @param context 
     * @throws IOException
     * @throws LtException
     */
    public void fromJson(String json, SerializationContext context) throws LtException, IOException 
    {
    	k.g();
        if (k.b())
        {
			throw new LtException("Trial License Expired");
        }
    	boolean ignoreNamespaces = context.getIgnoreNamespaces();

    	if (context.getJsonContext().getSupportRoundtrip() != JsonRoundTrip.Full)
    	{
    	    context.setIgnoreNamespaces(true);
    	}

    	String xml = null;
    	StringReader reader = null;

    	try
    	{
    	    reader = new StringReader(json);                                               

    	    // Same save, force and restore of ignoreNamespaces as in fromJsonStream. Closing a
    	    // StringReader releases no external resource.
    	    xml = JsonToXmlParser.convertJsonToXml(reader, context);

    	    // Load the generated XML into this object
    	    try
    	    {
    	        this.fromXml( xml, context );
    	    }
    	    catch (Exception e)
    	    {
    	        throw new LtException( "Error converting JSON to XML:\n"+xml, e);
    	    }   		
    	}
    	finally
    	{
    	    if (reader != null)
    	    {
    	        reader.close();
    	    }
    	    if (context.getJsonContext().getSupportRoundtrip() != JsonRoundTrip.Full)
    	    {
    	        context.setIgnoreNamespaces(ignoreNamespaces);
    	    }
    	}   
    }
    
    /**
     * Holds the element name this object is written under, and the name compared by
     * throw_IfElementNameDiffers.
     */
    protected String _elementName;
    
    /**
     * These final accessors let subclasses read and write _elementName on other XmlObjectBase
     * instances, which protected access alone does not allow through a base-class reference.
     */
    protected final String getElementName(XmlObjectBase xOb)
    {
    	return xOb._elementName;
    }

    protected final String getElementName()
    {
    	return _elementName;
    }
    
    protected final void setElementName(XmlObjectBase xOb, String name)
    {
    	xOb._elementName = name;
    }
    
    protected final void setElementName(String name)
    {
    	_elementName = name;
    }
    
    /**
     * Returns the name of the selected choice member, where "" means none is selected. If the
     * member is already selected, a null value clears the selection. If nothing is selected, this
     * member becomes selected. If another member is selected, a non-null value throws and a null
     * value leaves that selection unchanged. Example: with currentlySet "A", selecting "B" with a
     * non-null value throws, while selecting it with null returns "A". currentlySet must not be
     * null, because equals is called on it.
     */
    protected final String choice_SelectElement(String elementName, Object value, String currentlySet) throws LtInvalidStateException
    {   
        // Member cannot be selected if another one is already selected
        if (currentlySet.equals(elementName))
        {
            if (value == null)
            {
                currentlySet = "";
            }
        }
        else if (currentlySet.equals(""))
        {
            currentlySet = elementName;
        }
        else
        {
            if (value != null) 
            {
                throw new LtInvalidStateException("The Property ["+(currentlySet)+"] is already set. Only one element within this class bay be set at a time");
            }
        }  
        return currentlySet;
    }
    
    /**
     * With valid false the result is always "", whatever was selected. With valid true the member
     * must already be the selected one, otherwise this throws; it then returns elementName
     * unchanged.
     */
    protected final String choice_SetElementValid(boolean valid, String elementName, String currentlySet) throws LtInvalidStateException
    {
        String result;
        
        if (valid)
        {
            if (!currentlySet.equals(elementName))
            {
                throw new LtInvalidStateException("The Property "+currentlySet+" is already set. Only one element within this class bay be set at a time");
            }
                
            result = elementName;
        }
        else
        {
            result = "";
        }
        
        return result;
    }
    
    /**
     * Same selection rule as choice_SelectElement, driven by the collection's item count instead
     * of a value. A count of 0 clears this member's selection. A positive count selects it when
     * nothing is selected. Any non-zero count throws while another member is selected. Example:
     * with currentlySet "", elementName "B" and count 3, it returns "B". With count 0 it returns
     * "".
     */
    protected final String choice_CollectionChanged(String elementName, long count, String currentlySet) throws LtInvalidStateException
    {
        // Member cannot be selected if another one is already selected
        if (currentlySet.equals(elementName))
        {
            if (count == 0)
            {
                currentlySet = "";
            }
        }
        else if (currentlySet.equals(""))
        {
            if (count > 0)
            {
                currentlySet = elementName;  
            }
        }
        else
        {
            if (count != 0) 
            {
                throw new LtInvalidStateException("The Property "+currentlySet+" is already set. Only one element within this class bay be set at a time");
            }
        }  
        return currentlySet;
    }
    
    /**
     * Mandatory properties are enforced at assignment time with an LtInvalidParamException, not
     * during serialization.
     */
    protected final void throw_IfPropertyIsNull(Object o, String propertyName) throws LtInvalidParamException
    {
        if (o == null)
        {
            throw new LtInvalidParamException("The Property ["+propertyName+"] is mandatory, it may not be null");
        }          
    }
    
    protected final void throw_IfElementNameDiffers(XmlObjectInterface xOb, String elementName) throws LtInvalidParamException
    {
        if (xOb != null)
        {
            // A null xOb is accepted. Only a non-null object whose base element name differs is
            // rejected.
            if (!getElementName(xOb.getBase()).equals(elementName))
            {
                throw new LtInvalidParamException("This property requires an element with the name " + elementName + 
                        " the element being set has the element name " + getElementName(xOb.getBase()));         
            }
        }          
    }
    
    protected final ReadState choice_Read_Collection(XmlCollectionBase collectionToRead, XmlElement current, XmlElement xmlChild, long elementsRead, SerializationContext context) throws LtException, LtValidationException
    {
    	ReadState rs = new ReadState();
        XmlElement aChild;
        
        rs.elementsRead = elementsRead;
        rs.xmlChild = xmlChild;

        // A choice is read at most once. After one successful read the state is returned
        // unchanged, without reading another element.
        if (rs.elementsRead > 0)
        {
            return rs;
        }

    	// beAggressive is always false when a choice collection is read.
    	aChild = collectionToRead.fromXml(current, rs.xmlChild, context, false);

    	// The collection signals that it consumed input by returning a different element than it
    	// was given; the comparison is by reference. Only then is the count validated and
    	// elementsRead advanced. Otherwise xmlChild and elementsRead stay as passed in.
    	if (aChild != rs.xmlChild)
    	{
    		rs.xmlChild = aChild;
    		collectionToRead.validateCount(context);
    		rs.elementsRead += 1;

    	}

        return rs;
    }    
    
    protected final static void testNamespace(String expectedNamespace, String readNamespace, String elementName) throws LtInvalidNamespaceException 
    {
        l.a(expectedNamespace, readNamespace, elementName);
    }
    
    /**
     * Tests whether the provided namespace is valid for the object represented with XPath applied to the element name
     * @param expectedNamespace
     * @param readNamespace
     * @param elementNameXPath
     * @return whether the provided namespace is valid for the object represented by the given element name
     */
    protected final static boolean isNamespaceValid(String expectedNamespace, String readNamespace, String elementNameXPath) 
    {
    	return l.b(expectedNamespace, readNamespace, elementNameXPath);
    }

    /**
     * An event has occurred within the object
     * 
     * @param eventId
     * @param payload
     */
    protected void onEvent(XmlObjectBase obj, int eventId, Object payload)
    {
    }
    
    /**
     * Default processing of the XmlObject collection change event
     * 
     * @param xObCollection
     */
    static void collectionChanged(XmlObjectBase xOb, XmlCollectionBase xObCollection)
    {
    	// The event is reported against the collection's base object, with CollectionChangeEvent
    	// as the id and no payload.
    	xOb.onEvent(xObCollection.getBase(), CollectionChangeEvent, null);        
    }
    
    public static void register ( String tns, String appUniqueId, String key )
    {
        l.c(tns, appUniqueId, key);
    }
    
    public static void noBanner ()
    {
        k.f();
    }
   
    /**
     * Returns a shallow copy of the current object
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone throws CloneNotSupportedException unless the runtime class implements
        // Cloneable. Fields that reference objects are shared, not duplicated.
        return super.clone();
    }

    protected static boolean doesElementNameMatch(SerializationContext context, XmlElement current, String elementName, String elementTargetNamespace)
    {
    	return ElementInfo.isMatchingElement(context, current, elementName, elementTargetNamespace);
    }
    
    public enum XmlElementType
    {
    	/**
    	 * This represents a real element (take a look at the corresponding XSD to see the element def)
    	 */
    	ELEMENT,

    	/**
    	 * This is an artificial element
    	 */
    	PSEUDO_ELEMENT;
    }

    public enum XmlElementGroupType
    {
    	/**
    	 * Child elements must occur in the order they appear in the schema
    	 */
    	SEQUENCE,
    	
    	/**
    	 * Only one of the child elements should exist
    	 */
    	CHOICE,
    	
    	/**
    	 * Children may appear in any order
    	 */
    	ALL;
    }
}
