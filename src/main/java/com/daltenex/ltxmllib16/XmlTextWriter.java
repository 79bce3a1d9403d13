/*
 * Writes XML text onto the wrapped stream one call at a time, keeping only the stack of
 * open-element contexts rather than a tree. After writeStartElement the start tag is left open so
 * attributes can follow. The next child start, text or end call closes it, and after that
 * attribute calls throw. Namespace prefixes are generated as needed and declared on the element or
 * attribute that first uses them, while the root start tag also declares the default namespace and
 * every prefix registered before it. Text and attribute values go through writeEscaped, which also
 * normalizes line ends.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes xml as text, escaping the markup characters '&', '<' and '>' in text and attribute values,
 * and '"' in attribute values.
 */
public final class XmlTextWriter extends XmlWriter
   {
   private          boolean indented;
   private          String  indentChars;
   private          Encoding encoding;
   private          EOLType eolType;
   private          String  newLine;

   public final static String s_CDATA_startTag      = "<![CDATA[";
   public final static String s_CDATA_endTag        = "]]>";

   public XmlTextWriter(Writer out)
      {
      super(out);
      init(null);
      }

   public XmlTextWriter(Writer out, Encoding enc)
      {
      super(out);
      init(enc);
      }

   /**
    * Defaults are UTF-8, indented output with one tab per level, and LF line ends.
    */
   private void init(Encoding enc)
      {
      if (enc != null)
         {
         encoding = enc;
         }
      else
         {
         encoding = Encoding.UTF8;
         }

      indented    = true;
      indentChars = "\t";
      newLine     = "\n";
      eolType     = EOLType.LF;
      }


   ////////////////////////////////////////////////////////
   //  Formatting
   public final Formatting getFormatting()
      { 
      if (indented == true)
         {
         return Formatting.INDENTED;
         }
      else
         {
         return Formatting.NONE;
         }
      }

   public final void setFormatting(Formatting value)
      {
      indented = (Formatting.INDENTED == value);
      }


   ////////////////////////////////////////////////////////
   //  Indent Chars
   public final String getIndentChars()
      {
      return indentChars;
      }
   public final void setIndentChars(String value)
      {
      indentChars = value;
      }

   public final EOLType getEOLType()
      {
      return eolType;
      }
   /**
    * Only CRLF and LF are accepted. Any other value throws before eolType is changed, so the
    * previous line end stays in force.
    */
   public final void setEOLType(EOLType eol) throws LtException
      {
      if (eol == EOLType.CRLF)
         {
         newLine = "\r\n";
         }
      else if (eol == EOLType.LF)
         {
         newLine = "\n";
         }
      else
         {
         throw new LtException("Invalid EOL type.");
         }
      eolType = eol;
      }
   

   /**
    * Replaces the stored encoding, so a later writeStartDocument() also uses enc. A null enc
    * leaves out the encoding attribute.
    */
   public final void	writeStartDocument(Encoding enc) throws IOException
      {
      encoding = enc;
      out.write("<?xml version=\"1.0\"");
      if (encoding != null)
         {
         out.write(" encoding=\"");
         out.write(Encoding.toString(encoding));
         out.write('"');
         }
      out.write("?>");
      out.write(newLine);
      }      

   /**
    * Writes the header with the encoding the writer was created with.
    */
   public final void writeStartDocument() throws IOException
      {
      writeStartDocument(encoding);
      }
      
   /**
    * The text is written unescaped and is allowed only before the root start tag.
    */
   public final void writeHeaderDirective(String text) throws LtException, IOException
      {
      if (_context != null)
         {
         throw new LtException("Headed directives must appear before an Element has been added.");
         }
      out.write(text);
      out.write(newLine);
      }

   /**
    * Written unescaped, and followed by a line end only when indenting.
    */
   public final void writeRawElement(String value) throws IOException
      {
      out.write(value);
      if (indented == true)
         {
         out.write(newLine);
         }
      }

   /**
    * The text is escaped as element text, so '&', '<' and '>' become entities inside the comment.
    * The comment always ends with a line end, even when not indenting.
    */
   public final void writeComment(String text) throws LtException, IOException
      {
      out.write("<!--");
      writeEscaped(text,eolType,false);
      out.write("-->");
      out.write(newLine);
      }

   public final void writePI(String piText) throws IOException
      {
      out.write(piText);
      out.write(newLine);
      }

   public final void writeInlineSchema(String schemaText) throws IOException
      {
      out.write(" ");
      out.write(newLine);
      out.write(schemaText);
      out.write(newLine);
      }

   /**
    * Pushes a new context for the element and writes "<" with its prefixed or plain name, leaving
    * the start tag open for attributes. A prefix is used only when namespaceURL is non-empty and
    * differs from the default namespace in force.
    */
   public final void writeStartElement(String localName, String namespaceURL) throws IOException
      {
      //close the parent's start tag if it is still open
      closeStartTag();

      //create the new context for the element
      XmlWriterContext newContext;
      // _context is still the parent here. A null parent means this is the root, whose context
      // copies the writer-level default namespace and map.
      if(_context != null)
         {
         newContext = new XmlWriterContext(localName, namespaceURL, _context);
         }
      else
         {
         newContext = new XmlWriterContext(localName, namespaceURL, _defaultNamespace, _namespaceMap, _context);
         }

      newContext._allowMoreAttribs = true;

      //write out any new indenting 
      if(indented == true)
         {
         // The root has depth 0 and so no indent; each nesting level adds one indentChars.
         for(int i = 0; i < newContext._indentDepth; i++)
            {
            out.write(indentChars);
            }
         }

      //Add the element to the stream
      out.write('<');
      if(namespaceURL != null && namespaceURL.length() > 0 && !namespaceURL.equals(newContext.getDefaultNamespace()))
         {
         String newNs = "";
         boolean bNewNs = false;
         // Example: the first element in a namespace that has no prefix, with only "xml"
         // registered, gets "AA" and writes <AA:name xmlns:AA="url".
         if(newContext.getNamespaceMap().containsKey(namespaceURL) == false)
            {
            //Prefix is not in the current nameSpaceMap
            bNewNs = true;
            newNs = getUniquePrefix(newContext.getNamespaceMap());
            // The prefix is stored in the new context, so it holds only for this element and its
            // descendants.
            newContext.setNamespaceMapValue(namespaceURL, newNs);
            }

         out.write(newContext.getNamespaceMapValue(namespaceURL));
         out.write(':');
         out.write(localName);

         //New namespace
         if(bNewNs == true)
            {
            out.write(" xmlns:");
            out.write(newNs);
            out.write("=\"");
            out.write(namespaceURL);
            out.write('"');
            }
         }
      else
         {
         out.write(localName);
         }


      // Root-only declarations. The loop reads the writer-level map rather than the root context's
      // copy, so a prefix just generated above for the root is not declared twice.
      if(_context == null)
         {
          //applicable at the root only
         if(_defaultNamespace != null || _writeDefaultNamespaceEvenIfBlank == true)
            {
            out.write(" xmlns=\"");
            // When _writeDefaultNamespaceEvenIfBlank is set and there is no default namespace,
            // this writes xmlns="".
            out.write((_defaultNamespace == null) ? "" : _defaultNamespace);
            out.write('"');
            }

         //applicable at the root only
         for(Map.Entry<String, String> e : _namespaceMap.entrySet())
            {
            if (e.getKey().compareTo(XML_NAMESPACE) != 0)
               {
               out.write(" xmlns:");
               out.write(e.getValue());
               out.write("=\"");
               out.write(e.getKey());
               out.write('"');
               }
            }
         }

      // The context is pushed only after writing, which is why the null checks above pick out the
      // root.
      _context = newContext;
      }


   public final void writeString(String value, ConversionType ct, boolean isDefaultValue) throws LtException, IOException
      {
      // skip empty values, and a schema default value unless default values are written; the
      // element is then written empty and read back as the default
      if (value.length() == 0 || (isDefaultValue && !_writeDefaultElementValues))
         {
         return;
         }

      // Closes a still-open start tag with '>' but no line end, so the text stays on the same line
      // as the start tag.
      if(_context._allowMoreAttribs == true)
         {
         out.write('>');
         _context._allowMoreAttribs = false;
         }

      // A value that begins with the CDATA start marker and is longer than it is written raw, so
      // it must already be a complete section. A value equal to just the marker is escaped
      // instead.
      if (value.length() > s_CDATA_startTag.length() && s_CDATA_startTag.compareTo(value.substring(0, s_CDATA_startTag.length())) == 0)
         {
         out.write(value);
         return;
         }
      else
         {
         //don't write a cdata, write it escaped
         writeEscaped(value, eolType, false);
         return;
         }            
      }

   public final void writeEndElement() throws IOException
      {
      // A start tag still open means no text and no child was written, so the element is closed as
      // an empty tag.
      if (_context._allowMoreAttribs)
         {
         out.write("/>");
         if(indented == true)
            {
            out.write(newLine);
            }
         }
      else
         {
         // The end tag is indented only when the element had child elements, which left the stream
         // at the start of a new line. An element with only text ends on the same line, as in
         // <a>text</a>.
         if(indented == true && _context._elementCount > 0)
            {
            for(int i = _context._indentDepth; i > 0; i--)
               {
               out.write(indentChars);
               }
            }
         out.write("</");
         // Same prefix rule as the start tag, resolved through this context, which still holds any
         // prefix declared on the element.
         if(_context._elementNamespace != null && _context._elementNamespace.length() != 0 && !_context._elementNamespace.equals(_context.getDefaultNamespace()))
            {
            out.write(_context.getNamespaceMapValue(_context._elementNamespace));
            out.write(':');
            }
         out.write(_context._elementName);
         out.write('>');

         if(indented == true)
            {
            out.write(newLine);
            }
         }

      // Pops to the parent and unlinks the finished context from it.
      XmlWriterContext temp = _context._nextContext;
      _context._nextContext = null;
      _context = temp;
      }



   /**
    * Must be called while the start tag is open. An attribute namespace is always prefixed, even
    * when it equals the default namespace. A new prefix is declared inline just before the
    * attribute, giving for example xmlns:AB="url" AB:name="v".
    */
   public final void writeAttributeString(String localName, String namespaceURL, String value, ConversionType ct) throws LtException, IOException
      {
      if (_context._allowMoreAttribs == false)
         {
         throw new LtException("Attributes must be added before elements");
         }

      out.write(' ');

      if(namespaceURL != null && namespaceURL.length() > 0)
         {
         //ensure that the namespaceURL exists in the current map
         //and write a namespace declaration in this position if that is not the case
         if(_context.getNamespaceMap().containsKey(namespaceURL) == false)
            {
            String newNs = getUniquePrefix(_context.getNamespaceMap());
            _context.setNamespaceMapValue(namespaceURL, newNs);
            out.write("xmlns:");
            out.write(newNs);
            out.write("=\"");
            out.write(namespaceURL);
            out.write("\" ");
            }
         // write the prefix etc and write the attribute
         out.write(_context.getNamespaceMapValue(namespaceURL));
         out.write(':');
         }

      out.write(localName);

      out.write('=');
      out.write('"');
      writeEscaped(value, eolType, true);
      out.write('"');
      }

   public final void writeAttributeType(String namespaceURL, String value, ConversionType ct) throws LtException, IOException
      {
      if (_context._allowMoreAttribs == false)
         {
         throw new LtException("Attributes must be added before elements");
         }

      // A type in no namespace, or in the default namespace, is written without a prefix.
      // namespaceURL must be non-null, because its length is read.
      if(namespaceURL.length() == 0 || namespaceURL.equals(_context.getDefaultNamespace()))
         {
         //this is the simple case - no name space
         writeAttributeString("type", "http://www.w3.org/2001/XMLSchema-instance", value, ct);
         }
      else
         {
         //we need to define the prefix:namespaceURL if not already
         if (_context.getNamespaceMap().containsKey(namespaceURL) == false)
            {
            String newNs = getUniquePrefix(_context.getNamespaceMap());
            _context.setNamespaceMapValue(namespaceURL, newNs);
            out.write(" xmlns:");
            out.write(newNs);
            out.write("=\"");
            out.write(namespaceURL);
            out.write("\" ");
            }

         // Example: with "urn:t" mapped to "AB" and value "Rec", this writes a type attribute
         // whose value is "AB:Rec". The schema-instance namespace itself gets its prefix from
         // writeAttributeString.
         writeAttributeString("type", "http://www.w3.org/2001/XMLSchema-instance", _context.getNamespaceMapValue(namespaceURL) + ":" + value, ct);
         }
      }

   public final void writeAttributeNil() throws LtException, IOException
      {
      if (_context._allowMoreAttribs == false)
         {
         throw new LtException("Attributes must be added before elements");
         }
      writeAttributeString("nil", "http://www.w3.org/2001/XMLSchema-instance", "true", ConversionType.TYPE_BOOLEAN);
      }


   /**
    * Called before each child start. It counts the child in the parent's _elementCount and, on the
    * first child, ends the parent's start tag with '>', plus a line end when indenting.
    */
   final void closeStartTag() throws IOException
      {
      if(_context != null)
         {
         _context._elementCount++;
         if(_context._allowMoreAttribs == true)
            {
            _context._allowMoreAttribs = false;
            out.write(">");
            if(indented == true)
               {
               out.write(newLine);
               }
            }
         }
      }

   /**
    * Writes the text in runs: the characters between special ones are copied with a single write,
    * and lastStartPos marks where the pending run starts. Each special character is replaced by
    * its output or dropped. The final write flushes the tail after the last special character, so
    * a string with none is written in one call.
    */
   private void writeEscaped(String text, EOLType eol, boolean isAttribute) throws LtException, IOException
      {
      char[] charBuff = text.toCharArray();
      int lastStartPos = 0;

      for (int ii = 0; ii < charBuff.length; ii++)
         {
         char c = charBuff[ii];

         if (c == '&')
            {
            out.write(charBuff, lastStartPos, ii - lastStartPos);
            lastStartPos = ii + 1;
            out.write("&amp;");
            }
         else if (c == '>')
            {
            out.write(charBuff, lastStartPos, ii - lastStartPos);
            lastStartPos = ii + 1;
            out.write("&gt;");
            }
         else if (c == '<')
            {
            out.write(charBuff, lastStartPos, ii - lastStartPos);
            lastStartPos = ii + 1;
            out.write("&lt;");
            }
         else if (c == '"')
            {
            //
            // NOTE: If adding a node value (non-attribute) then dont replace " with &quot;
            //
            out.write(charBuff, lastStartPos, ii - lastStartPos);
            lastStartPos = ii + 1;
            if (isAttribute)
               {
               out.write("&quot;");
               }
            else
               {
               out.write("\"");
               }
            }
               
         //
         // NOTE: CR is stripped out; LF is written as the xml EOL entity in attributes
         // and as the requested EOL type in text nodes
         //
         else if (c == '\r')
            {
            out.write(charBuff, lastStartPos, ii - lastStartPos);
            lastStartPos = ii + 1;
            }
         else if (c == '\n')
            {
            out.write(charBuff, lastStartPos, ii - lastStartPos);
            lastStartPos = ii + 1;
            // In attributes LF is written as a character reference so that attribute value
            // normalization does not turn it into a space. Example: "a\r\nb" becomes "a&#xA;b" in
            // an attribute, and "a\r\nb" in text with CRLF.
            if (isAttribute)
               {
               out.write("&#xA;");
               }
            else if (eol == EOLType.CRLF)
               {
               out.write("\r\n");
               }
            else if (eol == EOLType.LF)
               {
               out.write('\n');
               }
            else
               {
               // Reached only for a line feed in element text, so an invalid eol is reported only
               // when such text is written.
               throw new LtException("Invalid EOL type.");
               }
            }
         }
      out.write(charBuff, lastStartPos, charBuff.length - lastStartPos);
      }

   }
