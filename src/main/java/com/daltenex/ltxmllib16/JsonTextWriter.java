/*
 * Turns a stream of XML-style writer calls into JSON text on a Writer. writeStartDocument writes
 * the outer brace. Each writeStartElement writes a quoted name, pushes a new XmlWriterContext
 * linked to its parent through _nextContext, and leaves the value open. Attributes and children
 * then open the element's object lazily through writeSeparator, or text is written as a bare
 * value. writeEndElement writes null, or closes the object and any array, then pops back to the
 * parent. The afterName and valueWritten flags carry that state between calls, so calls must be
 * balanced: start document, nested start and end element pairs, then end document.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.IOException;
import java.io.Writer;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

public final class JsonTextWriter
    extends XmlWriter
{
    /**
     * Full writes namespace prefixes and xmlns members; any other value except None still marks
     * attributes with @ and text with #text, while None writes bare names and an empty text key.
     */
    private JsonRoundTrip roundTrip;
    
    /**
     * Written once per indent level by writeIndent.
     */
    private String indentChars;
    /**
     * Kept in step with eolType by setEOLType.
     */
    private String eolChars;
    private EOLType eolType;
    
    private boolean indented;

    /**
     * True while the current element has only its name (or, as a later collection item, nothing)
     * written, so its next attribute or child must open a "{"; false once a member is written, so
     * the next one takes a comma.
     */
    private boolean afterName;

    // True once the current element's value follows its name.
    private boolean valueWritten;

    public JsonTextWriter( final Writer out )
    {
        super( out );
        
        setDefaults();
    }
    
    public JsonTextWriter( final Writer out, Encoding encoding )
    {
        super( out );

        setDefaults();
    }
    
    /**
     * Defaults are indented output, one tab per level, LF line ends and Full round-tripping.
     */
    private void setDefaults()
    {
        this.indented = true;
        this.indentChars = "\t";
        this.eolChars = "\n";
        this.eolType = EOLType.LF;
        this.roundTrip = JsonRoundTrip.Full;
    }
    
    public final JsonRoundTrip getSupportRoundtrip()
    {
        return this.roundTrip;
    }

    public final void setSupportRoundtrip( JsonRoundTrip value )
    {
        this.roundTrip = value;
    }
    
    public final Formatting getFormatting()
    {
        if ( indented == true )
        {
            return Formatting.INDENTED;
        }
        else
        {
            return Formatting.NONE;
        }
    }

    public final void setFormatting( Formatting value )
    {
        // Any value other than INDENTED, including null, turns indentation off.
        this.indented = ( Formatting.INDENTED == value );
    }

    public final String getIndentChars()
    {
        return this.indentChars;
    }
    public final void setIndentChars( final String value )
    {
        this.indentChars = value;
    }

    public final EOLType getEOLType()
    {
        return this.eolType;
    }
    /**
     * Only CRLF and LF are accepted; any other value, null included, throws before eolType
     * changes, so eolChars and eolType never disagree.
     */
    public final void setEOLType( EOLType value )
        throws LtException
    {
        if ( value == EOLType.CRLF )
        {
            this.eolChars = "\r\n";
        }
        else if ( value == EOLType.LF )
        {
            this.eolChars = "\n";
        }
        else
        {
            throw new LtException( "Invalid EOL type." );
        }

        this.eolType = value;
    }

    /**
     * Must precede the first writeStartElement, whose root context starts at indent depth 1, one
     * level inside this brace.
     */
    public final void writeStartDocument()
        throws IOException
    {
        out.write( "{" );        
        if ( indented )
        {
            out.write( eolChars );
        }
    }

    /**
     * JSON has no header, so the encoding is not written.
     */
    public final void writeStartDocument( Encoding encoding )
        throws IOException
    {
        writeStartDocument();
    }

    /**
     * The text goes through writeEscaped, so quotes and control characters are escaped; a line end
     * follows even when formatting is NONE.
     */
    public final void writeComment( String text )
        throws LtException, IOException
    {
        out.write( "/* " );
        writeEscaped( text );
        out.write( " */" );
        out.write( eolChars );
    }

    public final void writePI( String text )
        throws IOException
    {
        // Not Supported
  	}

    public final void writeInlineSchema( String text )
        throws IOException
    {
        // Not Supported
    }

    public final void writeAttributeType( String ns, String localName, Conversions.ConversionType ct )
        throws LtException, IOException
    {
        if ( roundTrip == JsonRoundTrip.Full )
        {
            if ( ns.length() == 0 || ns.equals( _context.getDefaultNamespace() ) )
            {
                // Unprefixed type name
                writeAttributeString( "type", "http://www.w3.org/2001/XMLSchema-instance",
                                      localName,  ct );
            }
            else
            {
                if ( _context.getNamespaceMap().containsKey( ns ) == false)
                {
                    throw new LtException("Unknown Namespace: " + ns + ".");
                }

                // Prefixed type name
                writeAttributeString( "type", "http://www.w3.org/2001/XMLSchema-instance", 
                                      _context.getNamespaceMapValue(ns) + ":" + localName, ct );
            }
    	}
    }

    public final void writeAttributeNil()
        throws LtException, IOException
    {
        // Written as the attribute nil = true in the XMLSchema-instance namespace; under Full
        // round-tripping that namespace must be mapped, as for any other attribute.
        writeAttributeString( "nil", "http://www.w3.org/2001/XMLSchema-instance", "true",
                              Conversions.ConversionType.TYPE_BOOLEAN );
  	}

    public final void writeStartElement( String localName, String ns )
        throws LtException, IOException
    {
        XmlWriterContext newContext;

        boolean isFirst = true;
		
        // The root gets depth 1 and shares the writer's default namespace and namespace map.
        if ( _context == null )
        {
            newContext = new XmlWriterContext( localName, ns, _defaultNamespace, _namespaceMap,null) ;
            newContext._indentDepth = 1;
        }
        else
        {
            // A parent already in Collection state means this element is a later item of an array,
            // so its name is left out; writeSeparator on the parent then writes a comma, or opens
            // the parent's object if it has no member yet.
            isFirst = _context._state != ContextState.Collection;
            writeSeparator( _context );
            
            newContext = new XmlWriterContext( localName, ns, _context );
        }
		
        if ( indented )
        {
			writeIndent( newContext._indentDepth );
		}
        
        if ( roundTrip == JsonRoundTrip.Full )
        {	
            if ( isFirst )
            {
                // Write the value name
                if ( ns.length() == 0 || ns.equals( newContext.getDefaultNamespace()))
                {
                    out.write( "\"" + localName + "\": " );
                    afterName = true;
            	}
                else
                {
                    boolean nsAdded = false;
                    String pfx = "";

                    // Only the root may bring an unmapped namespace: a unique prefix is made for
                    // it and declared right after its name, while any nested element with an
                    // unmapped namespace throws.
                    if ( newContext.getNamespaceMap().containsKey(ns) == false)
                    {
						if ( _context != null )
                        {
							throw new LtException( "Unknown Namespace: " + ns + "." );
						}
                        else
                        {
							nsAdded = true;
							pfx = this.getUniquePrefix( newContext.getNamespaceMap() );
							newContext.setNamespaceMapValue( ns, pfx );
						}
					}

                    out.write( "\"" + newContext.getNamespaceMapValue(ns) + ":" + localName + "\": " );
                    afterName = true;

                    if ( nsAdded == true )
                    {
						// afterName is still true here, so this separator opens the root's object
						// before the declaration member.
						writeSeparator( newContext );

						if ( indented == true )
                        {
							writeIndent( newContext._indentDepth + 1 );
						}

						out.write("\"@xmlns:" + pfx + "\": \"" + ns + "\"");
						afterName = false;
					}
				}
			}
            else
            {
                // Inside a collection no name is written, the value follows directly
                afterName = true;
			}

            // After its name, the root declares the default namespace when one is set or blank
            // output is forced, then one @xmlns member per map entry except XML_NAMESPACE. The
            // first of these opens the object and each later one takes a comma.
            if ( _context == null )
            {
                if ( _defaultNamespace != null || _writeDefaultNamespaceEvenIfBlank == true)
                {
                    writeSeparator( newContext );

                    if ( indented == true )
                    {
                        writeIndent( newContext._indentDepth + 1 );
                    }

                    out.write( "\"@xmlns\": \"" + (_defaultNamespace == null ? "" : _defaultNamespace) + "\"" );
                    afterName = false;
                }

                Iterator<Map.Entry<String, String>> entryIter = _namespaceMap.entrySet().iterator();
                while ( entryIter.hasNext() )
                {
                    Map.Entry<String, String> entry = entryIter.next();

                    if ( entry.getKey().compareTo( XML_NAMESPACE ) != 0 )
                    {
                        writeSeparator( newContext );

                        if ( indented == true )
                        {
                            writeIndent( newContext._indentDepth + 1 );
                        }

                        out.write( "\"@xmlns:" + entry.getValue() + "\": \"" + entry.getKey() + "\"" );
                        afterName = false;
                    }
				}
            }
        }
        else
        {
            if ( isFirst )
            {
                out.write( "\"" + localName + "\": " );
            }
			afterName = true;
		}

        _context = newContext;
        // Reset so writeEndElement can tell whether anything followed the name.
        valueWritten = false;
    }

    public final void writeString( String text, Conversions.ConversionType ct, boolean isDefaultValue )
    	throws IOException, LtException
    {
        // An empty value is left out; writeEndElement writes null where only the name precedes it.
        if ( text.length() == 0 )
        {
            return;
        }

        // See if we were writing text to an attriibute
        if ( afterName == false )
        {
			// It was an attribute..musn't have been first,
			// start new element for ##Text node
            out.write( "," );
			
            if ( indented )
            {
                out.write( eolChars );
                writeIndent( _context._indentDepth + 1 );
			}

            if ( roundTrip != JsonRoundTrip.None )
            {
				out.write("\"#text\": ");
            }
            else
            {
                out.write("\"\": ");
            }
        }

        writeValue( text, ct );
        valueWritten = true;
    }


    /**
     * Closes, in order: a pending array, then either null for a bare name or the element's own
     * object, then pops the context. The final reset makes the parent's next member take a comma.
     */
    public final void writeEndElement()
        throws IOException
    {
        // Check if we need to end the collection
        if ( _context != null && _context._state == ContextState.EndCollection )
        {
            _context._state = ContextState.None;

            if ( indented == true )
            {
                out.write( eolChars );
                writeIndent( _context._indentDepth );

                // Undoes the depth increase that writeSeparator made when the array opened, never
                // going below 1.
                for ( XmlWriterContext temp = _context; temp != null; temp = temp._nextContext )
                {
                    if ( temp._indentDepth > 1 )
                    {
						temp._indentDepth--;
					}
				}
            }

            out.write(']');
        }

        // An element with neither a value nor members, such as an empty one, is written as null.
        if ( afterName && !valueWritten )
        {
            out.write( "null" );
        }

        if ( afterName == false )
        {
            // An object was opened for this element, close it
            if ( indented == true )
            {
    			out.write( eolChars );
                writeIndent( _context._indentDepth );
            }

			out.write('}');
		}

        // Unlinks the finished context before moving up to its parent.
        XmlWriterContext temp = _context._nextContext;
        _context._nextContext = null;
        _context = temp;

        // This should be false until we write an 'attribute'
        afterName = false;
    }

    public final void writeEndDocument()
        throws IOException
    {
        // The line end is written only when indented, so the closing brace is indented at depth 0
        // either way.
        if ( indented == true )
        {
        	out.write( eolChars );
        }
        out.write( "}" );        
    }

    /**
     * writeSeparator either opens the current element's object, on its first member, or writes a
     * comma. The key form follows roundTrip. Under Full, a non-empty ns must be mapped in the
     * current context, or LtException is thrown after the separator and indent are already out.
     */
    public final void writeAttributeString( String name, String ns, String value, Conversions.ConversionType ct )
        throws IOException, LtException
    {
        writeSeparator( this._context );

        if ( indented == true )
        {
    		writeIndent( _context._indentDepth + 1 );
        }

        if ( ns.length() != 0 && roundTrip == JsonRoundTrip.Full )
        {
            if ( _context.getNamespaceMap().containsKey(ns) == false )
            {
				throw new LtException("Unknown Namespace: " + ns + ".");
        	}

			out.write("\"@" + this._context.getNamespaceMapValue(ns) + ":" + name + "\": ");
        }
        else if ( roundTrip != JsonRoundTrip.None )
        {
            out.write( "\"@" + name + "\": " );
        }
        else
        {
            out.write( "\"" + name + "\": " );
        }

		writeValue( value, ct );

        // Once an attribute is written, later text becomes a #text member and writeEndElement
        // closes with "}".
        afterName = false;
	}

    /**
     * Boolean and numeric types are written bare and unchecked; every other type is quoted and
     * escaped. For example, 3.5 typed TYPE_R8 gives 3.5, but typed as a string gives "3.5".
     */
    private void writeValue( String text, Conversions.ConversionType ct )
        throws IOException, LtException
    {
        switch ( ct )
        {
            case TYPE_BOOLEAN:
                out.write( text );
                break;

            case TYPE_UI1:
            case TYPE_I1:
            case TYPE_UI2:
            case TYPE_I2:
            case TYPE_UI4:
            case TYPE_I4:
            case TYPE_UI8:
            case TYPE_I8:
            case TYPE_INTEGER:
            case TYPE_DECIMAL:
            case TYPE_R4:
            case TYPE_R8:
                out.write( text );
                break;

            default:
                out.write("\"");
                writeEscaped( text );
                out.write("\"");
                break;
        }
    }

	/**
	 * A depth of 0 or less writes nothing.
	 */
	private void writeIndent(int indentDepth)
			throws IOException
    {
		for ( int i = 0; i < indentDepth; i++ )
        {
        	out.write( indentChars );
        }
	}

	/**
	 * afterName tells whether the element's object is still unopened. If this context's parent is
	 * marked StartCollection, the context is the first array item: "[" goes before its "{", the
	 * parent becomes Collection, and every context from here to the root moves one level deeper.
	 */
	private void writeSeparator(XmlWriterContext thisContext)
			throws IOException
    {
		if ( afterName )
        {
			if ( thisContext._nextContext != null && thisContext._nextContext._state == ContextState.StartCollection )
            {
                thisContext._nextContext._state = ContextState.Collection;

				out.write("[");

                if ( indented )
                {
                    XmlWriterContext adjustContext = thisContext;
                    while ( adjustContext != null )
                    {
                        adjustContext._indentDepth++;
                        adjustContext = adjustContext._nextContext;
					}

                    out.write( eolChars );
                    writeIndent( thisContext._indentDepth );
				}
			}

            out.write("{");
        }
		else
        {
            out.write( "," );
        }


        if ( indented == true )
        {
            out.write( eolChars );
        }
	}
    
    /**
     * Runs of plain characters are copied in one write each. startIndex marks where the pending
     * run begins; each escape flushes the run before it and skips the escaped character. For
     * example, a"b writes a, then \", then b in the final flush.
     */
    private void writeEscaped( String str )
        throws LtException, IOException
    {
        if ( (str.length() == 0) )
        {
            return;
        }
        
        char[] strChar = str.toCharArray();

        char chr;

        int startIndex = 0;

        for ( int i = 0; i < strChar.length; i++ )
        {
            chr = strChar[i]; 

            switch ( chr )
            {
                case '\\':
                    out.write(strChar, startIndex, i - startIndex);
                    startIndex = i + 1;
                    out.write("\\\\");
                    break;
                case '"':
                    out.write(strChar, startIndex, i - startIndex);
                    startIndex = i + 1;
                    out.write("\\\"");
                    break;
                case '\b':
                    out.write(strChar, startIndex, i - startIndex);
                    startIndex = i + 1;
                    out.write("\\b");
                    break;
                case '\f':
                    out.write(strChar, startIndex, i - startIndex);
                    startIndex = i + 1;
                    out.write("\\f");
                    break;
                // Line breaks are escaped, as a JSON string may not hold them raw.
                case '\n':
                    out.write(strChar, startIndex, i - startIndex);
                    startIndex = i + 1;
                    out.write("\\n");
                    break;
                case '\r':
                    out.write( strChar, startIndex, i - startIndex );
                    startIndex = i + 1;
                    out.write( "\\r" );
                    break;
                case '\t':
                    out.write( strChar, startIndex, i - startIndex );
                    startIndex = i + 1;
                    out.write( "\\t" );
                    break;
                default:
                    if ( chr < ' ' )
                    {
                        out.write( strChar, startIndex, i - startIndex );
                        startIndex = i + 1;
                        out.write( "\\u" );
                        out.write( String.format( "%04x", new BigInteger(1, new byte[]{(byte)chr}) ) ); // "%04x" gives lower case hex with leading zeros
                    }
            }
        }

        out.write( strChar, startIndex, strChar.length - startIndex );
    }
    
}
