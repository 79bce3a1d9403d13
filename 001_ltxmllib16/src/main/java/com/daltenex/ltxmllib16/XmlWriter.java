/*
 * Keeps the shared state and rules of an XML writer that sits on a character stream, and leaves
 * the markup itself to subclasses. Open elements form a linked stack of XmlWriterContext objects:
 * _context is the innermost element, and null means no element is open. Prefix and
 * default-namespace calls go to writer-level fields while no element is open, and to the current
 * context afterwards, so declarations made before the root element apply to it. A child context
 * reads its parent's namespace map until it first changes it, then takes its own copy.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public abstract class XmlWriter extends FilterWriter
   {
	/**
	 * Innermost open element. It is null before the root start tag and again once the root has
	 * been closed, which is the state writeEndDocument checks.
	 */
	protected XmlWriterContext                    _context;

	protected String _defaultNamespace;
	protected boolean _writeDefaultNamespaceEvenIfBlank = false;
	
	// maps namespace URL to prefix
	protected Map<String, String> _namespaceMap;

	protected static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
	
	public XmlWriter(Writer out)
	{
		super(out);
	     _context = null;
	     _namespaceMap = new HashMap<String, String>();      
	     // Registers the reserved xml prefix so the xml namespace resolves to it; XmlTextWriter
	     // skips this entry when declaring namespaces on the root.
	     addNamespace("xml", XML_NAMESPACE);
	}

   
   public String getDefaultNamespace()
      {
      if (_context == null)
         {
         return _defaultNamespace;
         }
      else
         {
         return _context.getDefaultNamespace();
         }
      }
   
   public void setDefaultNamespace(String val)
      {
      if (_context == null)
         {
         this._defaultNamespace = val;
         }
      else
         {
         _context.setDefaultNamespace(val);
         }
      }
   
   
   /**
    * Returns the map used for the next prefix lookup: the writer-level map before the root
    * element, otherwise the innermost context's map, which may be its parent's.
    */
   final Map<String, String> currentNamespaceMap()
      {
      if(_context == null)
         {
         return _namespaceMap;
         }
      else
         {
         return _context.getNamespaceMap();
         }
      }
   
	public boolean getWriteDefaultNamespaceEvenIfBlank()
	   {
	   return  this._writeDefaultNamespaceEvenIfBlank;
	   }
	
	public void setWriteDefaultNamespaceEvenIfBlank(boolean value)
	   {
	   this._writeDefaultNamespaceEvenIfBlank = value;
	   }
	
	/**
	 * The map is keyed by URL, so a second prefix for the same URL replaces the first. Once an
	 * element is open, the mapping lands in that element's context and lasts only until the
	 * element closes.
	 */
	public void addNamespace(String prefix, String nsURL)
	   {
	   if(_context == null)
	      {
	      _namespaceMap.put(nsURL, prefix);
	      }
	   else
	      {
	      _context.setNamespaceMapValue(nsURL, prefix);
	      }
	   }
	
	/**
	 * Only checks that every element has been closed; it writes nothing.
	 */
	public void writeEndDocument() throws LtException, IOException
	   {
	   if(_context != null)
	      {
	      throw new LtException("An Element has not been closed.");
	      }
	   }

	
	/**
	 * Tries generated prefixes from index 0 upward and returns the first one not already used as a
	 * value in nsMap. For example, with "AA" and "AB" taken it returns "AC".
	 */
	protected String getUniquePrefix(Map<String, String> nsMap)
	   {
	   int i = 0;
	   String nsPrefix;
	   for(; nsMap.containsValue(NsIntToString(i)); i++);
	   nsPrefix = NsIntToString(i);
	   return nsPrefix;
	   }

	
	/**
	 * Encodes NS as two capital letters in base 26, with NS / 26 as the first letter and NS % 26
	 * as the second. So 0 gives "AA", 1 gives "AB" and 27 gives "BB".
	 */
	protected String NsIntToString(int NS)
	   {
	   char[] CBuff = new char[2];

	   CBuff[0] = (char)(65 + (NS / 26));
	   CBuff[1] = (char)(65 + (NS % 26));
	   return new String(CBuff);
	   }

	
	/**
	 * Has no effect when no element is open.
	 */
	public void SetContextState(ContextState state)
	   {
	   if(_context != null)
	      {
	      _context._state = state;
	      }
	   }
	
	public enum ContextState
	{
		None, // Context has not been used for collection writing
		StartCollection, // Context has been used, But no elements have been written to it yet
		Collection, // We are in the middle of writing a collection
		EndCollection
	}
	
	public abstract void writeComment(String text) throws LtException, IOException;
	public abstract void writePI(String piText) throws LtException, IOException;
	public abstract void writeInlineSchema(String schemaText) throws LtException, IOException;

	public abstract void writeStartElement(String localName, String namespaceURL) throws LtException, IOException;
	public abstract void writeString(String value, ConversionType ct) throws LtException, IOException;
	public abstract void writeEndElement() throws LtException, IOException;

	public abstract void writeAttributeString(String localName, String namespaceURL, String value, ConversionType ct) throws LtException, IOException;
	public abstract void writeAttributeType(String namespaceURL, String value, ConversionType ct) throws LtException, IOException;
	public abstract void writeAttributeNil() throws LtException, IOException;
   
	
	
	/**
	 * Record of one open element: its name and namespace, indentation depth, whether its start tag
	 * can still take attributes, and how many child elements it has.
	 */
	public class XmlWriterContext
	{
		
		public int _elementCount;
		public boolean _allowMoreAttribs;
		public int _indentDepth;
		public String _elementNamespace;
		public String _elementName;
		/**
		 * Link to the enclosing element's context; the writer pops back to it when this element
		 * ends.
		 */
		public XmlWriterContext _nextContext;
		public boolean _hasAttributes;
		public ContextState _state;

		private Map<String, String> namespaceMap;
		private String defaultNamespace;
		/**
		 * While true, lookups of the map and the default namespace go to _nextContext instead of
		 * this context's own fields.
		 */
		private boolean sharesParentNamespaces;


		/**
		 * Child context. next must be non-null, since its depth is read; this context's depth is
		 * one more than the parent's.
		 */
		public XmlWriterContext(String elementName, String namespaceURL, XmlWriterContext next)
			{
			_elementName = elementName;
			_elementNamespace = namespaceURL;
			_nextContext = next;
			_indentDepth = next._indentDepth + 1;
			_allowMoreAttribs = true;
			_elementCount = 0;
			sharesParentNamespaces = true;
			namespaceMap = next.getNamespaceMap();

			_hasAttributes = false;
			}

		
		
		/**
		 * Root context, at depth 0. It takes its own copy of the writer-level map and default
		 * namespace, so prefixes added inside the document leave the writer-level map unchanged.
		 */
		public XmlWriterContext(String elementName, String namespaceURL, String defaultNamespace, Map<String, String> map, XmlWriterContext next)
		   {
		   _elementName = elementName;
		   _elementNamespace = namespaceURL;
		   _nextContext = next;
        _indentDepth = 0;
        _allowMoreAttribs = true;
        _elementCount = 0;
        sharesParentNamespaces = false;
        this.defaultNamespace = defaultNamespace;
        namespaceMap = new HashMap<String, String>(map);                            

        _hasAttributes = false;
  		   }

		public String getDefaultNamespace()
		   {
		   if (sharesParentNamespaces)
		      {
		      return _nextContext.getDefaultNamespace();
		      }
		   return defaultNamespace;
		   }

		/**
		 * Copy-on-write: a sharing context first copies its parent's map, so the new default stays
		 * local to this element and its descendants.
		 */
		public void setDefaultNamespace(String val)
		   {
		   if (sharesParentNamespaces)
		      {
		      this.namespaceMap = new HashMap<String, String>(_nextContext.getNamespaceMap());
		      sharesParentNamespaces = false;
		      }
		   this.defaultNamespace = val;
		   }		
		
		public Map<String, String> getNamespaceMap()
		   {
		   if (sharesParentNamespaces)
		      {
		      return _nextContext.getNamespaceMap();
		      }
		   return namespaceMap;
		   }
		
		public String getNamespaceMapValue(String key)
		   {
		   if (sharesParentNamespaces)
		      {
		      return _nextContext.getNamespaceMap().get(key);
		      }
		   return this.namespaceMap.get(key);
		   }
		
		/**
		 * Copy-on-write as in setDefaultNamespace. It also keeps the inherited default namespace,
		 * since after this the context no longer reads the parent's.
		 */
		public void setNamespaceMapValue(String key, String val)
		   {
		   if (sharesParentNamespaces)
		      {
		      namespaceMap = new HashMap<String, String>(_nextContext.getNamespaceMap());
		      sharesParentNamespaces = false;
		      defaultNamespace = _nextContext.getDefaultNamespace();
		      }		   
		   this.namespaceMap.put(key, val);
		   }	
		}
   }
