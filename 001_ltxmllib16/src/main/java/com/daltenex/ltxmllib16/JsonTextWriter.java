package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.IOException;
import java.io.Writer;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

/*****************************************************************************
 * Supports the raw generation of JSON. This is also what 
 * exposes the differentiation between elements and attributes, which lies 
 * largely in whether WriteAttributeString is called before the attributes
 * parent has any values written.
 *****************************************************************************/
public final class JsonTextWriter extends XmlWriter
  {

    /**
     * The writer starts with indented output, tab indents, LF line ends and full round-tripping.
     * Change these afterwards with the setters.
     */
    public JsonTextWriter(final Writer writer)
      {
        super(writer);
        init();
      }

    public JsonTextWriter(final Writer writer, final Encoding encoding)
      {
        // The encoding argument is not read; the result is the same as the single-argument
        // constructor.
        super(writer);
        init();
      }

    private void init()
      {
        indented = true;
        indentChars = "\t";
        newline = "\n";
        eolType = EOLType.LF;
        supportRoundtrip = JsonRoundTrip.Full;
      }

    /** 
     * used by the JsonTextWriter
     */
    private JsonRoundTrip supportRoundtrip;

    /**
     * When using JsonRoundTrip, this property specifies the level of 
     * round-tripping to support.
     * 
     * Default value: Full
     */
    public JsonRoundTrip getSupportRoundtrip()
      {
        return supportRoundtrip;
      }

    /**
     * When using JsonRoundTrip, this property specifies the level of 
     * round-tripping to support.
     * 
     * Default value: Full
     * 
     * @param supportRoundtrip
     */
    public void setSupportRoundtrip(JsonRoundTrip supportRoundtrip)
      {
        this.supportRoundtrip = supportRoundtrip;
      }

    /**
     * used by the JsonTextWriter
     */
    private boolean indented;

    public Formatting getFormatting()
      {
        if (indented)
          {
            return Formatting.INDENTED;
          }

        return Formatting.NONE;
      }

    public void setFormatting(Formatting formatting)
      {
        indented = Formatting.INDENTED == formatting;
      }

    /**
     * used by the JsonTextWriter
     */
    private String indentChars;

    public String getIndentChars()
      {
        return indentChars;
      }

    public void setIndentChars(String indentChars)
      {
        this.indentChars = indentChars;
      }

    /**
     * the new line string for the current EOL type
     */
    private String newline;

    /**
     * used by the JsonTextWriter
     */
    private EOLType eolType;

    public EOLType getEOLType()
      {
        return eolType;
      }

    /**
     * Only CRLF and LF are accepted. Any other value throws before either field is touched, so the
     * previous newline and eolType stay in effect.
     */
    public void setEOLType(EOLType eolType) throws LtException
      {
        if (eolType == EOLType.CRLF)
          {
            newline = "\r\n";
          }
        else if (eolType == EOLType.LF)
          {
            newline = "\n";
          }
        else
          {
            throw new LtException("Invalid EOL type.");
          }
        this.eolType = eolType;
      }

    /**
     * Writes the Start Document
     */
    public void writeStartDocument() throws IOException
      {
        // This opening brace is why the root context starts at indent depth 1. writeEndDocument
        // writes the matching '}'.
        out.write("{");

        if (indented)
          {
            out.write(newline);
          }
      }

    /**
     * 
     * @param comment
     * @throws LtException
     */
    @Override
    public void writeComment(final String comment) throws LtException,
        IOException
      {
        // The comment text is escaped like a string value, and a newline always follows, even when
        // formatting is NONE.
        out.write("/* ");
        writeEscaped(comment);
        out.write(" */");
        out.write(newline);
      }

    /**
     * This call has no meaning for the JSONTextWriter. 
     * 
     * @param piText
     */
    @Override
    public void writePI(String piText) throws IOException
      {
        // this is a nop
      }

    /**
     * This call has no meaning for the JSONTextWriter. 
     * 
     * @param xmlSchemaString
     */
    @Override
    public void writeInlineSchema(String xmlSchemaString) throws IOException
      {
        // this is a nop        
      }

 
    @Override
    public void writeAttributeType(String namespace, String name,
        Conversions.ConversionType conversion) throws LtException, IOException
      {
        // Type info is only emitted under Full round-tripping. In other modes the call writes
        // nothing.
        if( supportRoundtrip == JsonRoundTrip.Full )
        {
          //Write out our JSON round tripping type info
          if (namespace.length() == 0 || namespace.equals(_context.getDefaultNamespace()))
          {
            // The value is the bare type name when the type's namespace is empty or the default
            // one. The xsi attribute still goes through writeAttributeString, so the xsi namespace
            // must be mapped in the context or that call throws.
            writeAttributeString("type","http://www.w3.org/2001/XMLSchema-instance", name, conversion);
          }
          else
          {
            if (_context.getNamespaceMap().containsKey(namespace) == false)
            {
              throw new LtException("Unknown Namespace: " + namespace + ".");
            }

            // A type from another namespace is written as "prefix:name", using the prefix mapped
            // in the current context.
            writeAttributeString("type","http://www.w3.org/2001/XMLSchema-instance", _context.getNamespaceMapValue(namespace) + ':' + name, conversion);
          }
        }
      }

    /**
     * This call has no meaning for the JSONTextWriter.
     */
    @Override
    public void writeAttributeNil() throws LtException, IOException
    {
      //TODO:– Write an attribute with the localName "nil" and a value of "true" for the xsi namespace.
    }

    @Override
    public void writeStartElement(final String name, final String namespace)
        throws LtException, IOException
      {
        boolean isFirst = false;
        XmlWriterContext newContext;
        if (_context == null)
          {
            isFirst = true;
            newContext = new XmlWriterContext(name, namespace,
                _defaultNamespace, _namespaceMap, null);

            newContext._indentDepth = 1; //Account for the starting '{'
          }
        else
          {
            // An element inside a Collection is a later array item, so it writes no "name": of its
            // own; only the first item carries the key.
            isFirst = _context._state != ContextState.Collection;
            // Writes '{' if the parent has only written its name so far (opening its object, and
            // possibly its '['), otherwise ',' to separate siblings.
            writeItemPrefix(_context);
            newContext = new XmlWriterContext(name, namespace, _context);
          }

        if (indented)
          {
            writeIndent(newContext._indentDepth);
          }

        if( supportRoundtrip == JsonRoundTrip.Full)
        {

          // Round tripping: namespace declarations are written as @xmlns attributes
  
          // Write out the element
          if (isFirst)
            {
              boolean writeNSToCurrentElement = false;
              String newPrefix = "";
              // An empty or default namespace gets no prefix in the key.
              if ((namespace.length() == 0)
                  || (namespace.equals(newContext.getDefaultNamespace())) )
                {
                  // default namespace: write the plain name
                  out.write("\"");
                  out.write(name);
                  out.write("\": ");
                  nameWritten = true;
    
                }
              else
                {
                  // this is for not the default namespace
    
                  if (newContext.getNamespaceMap().containsKey(namespace) == false)
                    {
                      // Only the root element may declare new namespaces
                      if (_context != null)
                        {
                          throw new LtException("Unknown Namespace: " + namespace
                              + ".");
                        }
    
                      // If the namespace was not already there, we are going to add it here
                      writeNSToCurrentElement = true;
    
                      newPrefix = getUniquePrefix(newContext.getNamespaceMap());
                      newContext.setNamespaceMapValue(namespace, newPrefix);
                    }
    
                  // write out this element node
                  out.write("\"");
                  out.write(newContext.getNamespaceMapValue(namespace));
                  out.write(":");
                  out.write(name);
                  out.write("\"");
                  out.write(": ");
    
                  // Set before writeItemPrefix below so that call opens the element's object with
                  // '{' rather than writing ','.
                  nameWritten = true; // the name is not acceptable to be written as content. It is now a name. 
    
                  if (writeNSToCurrentElement == true)
                    {
                      writeItemPrefix(newContext);
    
                      if (indented)
                        {
                          writeIndent(newContext._indentDepth + 1);
                        }
    
                      out.write("\"@xmlns:");
                      out.write(newPrefix);
                      out.write("\"");
                      out.write(": ");
                      out.write("\"");
                      out.write(namespace);
                      out.write("\"");
    
                      // The object is now open with a member in it, so later attributes, text and
                      // children are preceded by ','.
                      nameWritten = false;
                    }
                }
                
              // Now since this is the first element written out, 
              // write out all the @xmlns:Namespace nodes
              if (_context == null)
                {
                  // The default namespace is declared when one is set, or as "" when none is set
                  // but blank output is requested.
                  if ((_defaultNamespace != null || _writeDefaultNamespaceEvenIfBlank))
                    {
                      writeItemPrefix( newContext );
  
                      if( indented )
                      {
                        writeIndent( newContext._indentDepth + 1 );
                      }
  
                      out.write( "\"@xmlns\": \"" );
                      out.write( _defaultNamespace != null ? _defaultNamespace : "" );
                      out.write( "\"" );
                      nameWritten = false;
                    }
  
                  // Now we have to write out the namespaces
  
                  Iterator<Map.Entry<String, String>> itr = _namespaceMap.entrySet().iterator();
                  // The reserved XML namespace is skipped; every other mapping is written as
                  // "@xmlns:prefix": "uri" on the root object.
                  while( itr.hasNext() )
                    {
                    Map.Entry<String, String> entry = itr.next();
  
                    // we don't write reserved namespaces
                    if( entry.getKey().compareTo( XML_NAMESPACE ) != 0 )
                      {
                        writeItemPrefix( newContext );
  
                        if( indented )
                          {
                            writeIndent( newContext._indentDepth + 1 );
                          }
                        out.write( "\"@xmlns:" );
                        out.write( entry.getValue() );
                        out.write( "\"" );
                        out.write( ": " );
                        out.write( "\"" );
                        out.write( entry.getKey() );
                        out.write( "\"" );
  
                        nameWritten = false;
                      }
                    }
                }
            }
          else
            {
              // this is not the first element
              nameWritten = true; // the name is not acceptable to be written as content. It is now a name.
            }
        }
        else
        {
          // Without full round-tripping, no namespace prefixes or @xmlns members are written, only
          // the plain name.
          if (isFirst)
          {
            out.write("\"");
            out.write(name);
            out.write("\"");
            out.write(": ");
          }

          nameWritten = true;
        }

        _context = newContext;
      }

    @Override
    public void writeString(final String value, Conversions.ConversionType conversionType) throws IOException, LtException
      {
        // nameWritten false means attributes or declarations already opened the object, so the
        // text becomes a separate member: "#text" normally, or an empty key when round-tripping
        // is None.
        if (nameWritten == false )
        {
          out.write(",");

          if (indented)
            {
              out.write(newline);
              writeIndent(_context._indentDepth + 1);
            }

          if (supportRoundtrip != JsonRoundTrip.None)
            {
              out.write("\"#text\": ");
            }
          else
            {
              out.write("\"\": ");
            }
        }

        // An empty value is written as the literal null rather than "".
        if (value.length() == 0 )
          {
            out.write("null");
          }
        else
        {
          //Write out the value
          writeValue(value, conversionType);
        }
      }

    @Override
    public void writeEndElement() throws IOException
      {

        // A context in EndCollection closes its array with ']' and returns to None. When indented,
        // it also undoes the indent increase made when the '[' was written.
        if (_context != null)
          {
            if (_context._state == ContextState.EndCollection)
              {
                _context._state = ContextState.None;

                if (indented)
                  {
                    out.write(newline);

                    writeIndent(_context._indentDepth);

                    if (_context._nextContext != null)
                      {
                        --_context._nextContext._indentDepth;
                      }

                    --_context._indentDepth;
                  }

                out.write(']');
              }

          }
        // nameWritten true means the element was written as "name": value with no object opened,
        // so there is no '}' to close.
        if (nameWritten == false)
          {
            if (indented)
              {
                out.write(newline);
                writeIndent(_context._indentDepth);
              }
            out.write('}');
          }

        XmlWriterContext tempContext = _context._nextContext;
        // Unlinks the popped context from its parent; _context then moves up one level.
        _context._nextContext = null; // let the GC clean it up
        _context = tempContext;

        // Reset so the next sibling is preceded by ',' and the parent's own end closes its object
        // with '}'.
        nameWritten = false;
      }

    @Override
    public void writeEndDocument() throws IOException
      {
        if (indented)
          {
            out.write(newline);
          }

        out.write('}');
      }

    @Override
    public void writeAttributeString(final String localName,
        final String namespace, final String value, Conversions.ConversionType conversionType) throws IOException, LtException
      {
        writeItemPrefix( _context );

        if (indented)
          {
            writeIndent(_context._indentDepth + 1);
          }

        // A namespaced attribute under Full becomes "@prefix:local", and its namespace must
        // already be mapped or this throws.
        if( namespace.length() != 0 && 
            (supportRoundtrip == JsonRoundTrip.Full) )
          {
          if (_context.getNamespaceMap().containsKey(namespace) == false)
            {
            throw new LtException("Unknown Namespace: " + namespace + ".");
            }

          // just write out this attributes name
          out.write("\"@");
          out.write(_context.getNamespaceMapValue(namespace));
          out.write(":");
          out.write(localName);
          out.write("\"");
          out.write(": ");
          }
        else
          {
          // Attributes are marked with '@' unless round-tripping is None. In that mode they are
          // plain keys, like child elements.
          if (supportRoundtrip != JsonRoundTrip.None)
            {
            out.write("\"@");
            out.write(localName);
            out.write("\": ");
            }
          else
            {
            out.write("\"");
            out.write(localName);
            out.write("\": ");
            }
          }

        writeValue(value, conversionType);

        nameWritten = false;
      }

    private void writeValue(String value, Conversions.ConversionType conversionType) throws IOException, LtException
      {
        /* check the converstion type, and dictate if we need to put quotes around the value or not*/
        switch( conversionType )
        {
          case TYPE_BOOLEAN:
          case TYPE_DECIMAL:
          case TYPE_I1:
          case TYPE_I2:
          case TYPE_I4:
          case TYPE_I8:
          case TYPE_INTEGER:
          case TYPE_R4:
          case TYPE_R8:
          case TYPE_UI1:
          case TYPE_UI2:
          case TYPE_UI4:
          case TYPE_UI8:
            {
            out.write(value);
            break;
            }

          default:
            {
            out.write("\"");
            
            // An empty string becomes "".
            if( value.length() > 0 )
              {
              writeEscaped( value );
              }
          
            out.write("\"");
            }
        }
      }

    /**
     * A depth of zero or less writes nothing.
     */
    private void writeIndent(int depth) throws IOException
      {
        for (int i = 0; i < depth; ++i)
          {
          out.write(indentChars); 
          }
      }

    /**
     * Writes '{' when the current element has only its name written, otherwise ','. If the
     * context's _nextContext is marked StartCollection, a '[' is written first and the state
     * becomes Collection, so the array is opened only once.
     */
    private void writeItemPrefix(XmlWriterContext context) throws IOException
      {
        if (nameWritten)
          {
          //If the next context is a collection start ... then start the array
          if (context._nextContext != null
              && context._nextContext._state == ContextState.StartCollection)
            {
            //Indicate that we have now written the '[' to start the collection
            context._nextContext._state = ContextState.Collection;

            out.write("[");

            if (indented)
              {
              // Both depths are raised here and lowered again when the array is closed in
              // writeEndElement.
              ++context._indentDepth;
              ++context._nextContext._indentDepth;

              out.write(newline);

              writeIndent(context._indentDepth);
              }
            }
          out.write("{");
          }
        else
          {
          out.write(",");
          }

        if (indented)
          {
          out.write(newline);
          }
      }

    /**
     * Unchanged runs between special characters are copied in one write each, with start marking
     * where the pending run begins. For example, a"b writes a, then \", then b.
     */
    private void writeEscaped(String source) throws LtException, IOException
      {
      char[] chars = source.toCharArray();
      int start = 0;

      for (int i = 0, len = chars.length; i < len; ++i)
        {
        switch (chars[i])
          {
          case '\"':
            out.write(chars, start, i - start);
            start = i + 1;
            out.write("\\\"");
            break;
          case '\\':
            out.write(chars, start, i - start);
            start = i + 1;
            out.write("\\\\");
            break;
          // Line breaks are escaped, as a JSON string may not hold them raw.
          case '\r':
            out.write(chars, start, i - start);
            start = i + 1;
            out.write("\\r");
            break;
          case '\n':
            out.write(chars, start, i - start);
            start = i + 1;
            out.write("\\n");
            break;
          case '\b':
            out.write(chars, start, i - start);
            start = i + 1;
            out.write("\\b");
            break;
          case '\f':
            out.write(chars, start, i - start);
            start = i + 1;
            out.write("\\f");
            break;
          case '\t':
            out.write(chars, start, i - start);
            start = i + 1;
            out.write("\\t");
            break;
          default:
            if (chars[i] < ' ')
              {
                out.write(chars, start, i - start);
                start = i + 1;
                out.write("\\u");
                out.write(String.format("%04x", new BigInteger(1,
                    new byte[]
                      { (byte) chars[i] })));
              }
          }
        }
      // Flushes the trailing run after the last special character, or the whole string if there
      // was none.
      out.write(chars, start, chars.length - start);
      }

    /** 
     * used by the JsonTextWriter
     */
    private boolean nameWritten;
  }
