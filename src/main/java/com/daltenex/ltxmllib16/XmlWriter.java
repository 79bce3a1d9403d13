package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A writer for writing xml.
 */
public abstract class XmlWriter extends FilterWriter {

	/**
	 * Indicates the state of the current write document.
	 */
	public enum ContextState {
		/**
		 * No explicit state has been set.
		 */
		None,

		/**
		 * The next node written will be the first node in an array.
		 */
		StartCollection,

		/**
		 * The next node is expected to be a subsequent node in an array.
		 */
		Collection,

		/**
		 * The last node of the array has already been written.
		 */
		EndCollection,
	}

	/**
	 * The Default Namespace used while no element context is open.
	 */
	protected String _defaultNamespace;

	/**
	 * A boolean flag that indicates if the xmlns="" attribute is written to the generated xml document even
	 * if the <b>DefaultNamespace</b> is blank.
	 */
	protected boolean _writeDefaultNamespaceEvenIfBlank;

	/**
	 * The default namespace of the current context, or of the writer if no context is open.
	 */
	public String getDefaultNamespace() {
		// Reads from the innermost open context, so the result changes as elements are opened and
		// closed.
		if (_context == null) {
			return _defaultNamespace;
		}

		return _context.getDefaultNamespace();
	}

	/**
	 * Writes to the innermost context only. On a child context this first gives it its own
	 * namespace map, so the parent's default is unchanged after the element closes.
	 */
	public void setDefaultNamespace(String value) {
		if (_context == null) {
			_defaultNamespace = value;
		} else {
			_context.setDefaultNamespace(value);
		}
	}

	/**
	 * A boolean flag that indicates if the xmlns="" attribute is written to the generated xml document even
	 * if the <b>DefaultNamespace</b> is blank.
	 *
	 * @return A boolean flag that indicates if the xmlns="" attribute is written to the generated xml document even if
	 * the <b>DefaultNamespace</b> is blank.
	 */
	public boolean getWriteDefaultNamespaceEvenIfBlank() {
		return _writeDefaultNamespaceEvenIfBlank;
	}

	public void setWriteDefaultNamespaceEvenIfBlank(boolean value) {
		_writeDefaultNamespaceEvenIfBlank = value;
	}

	/**
	 * A field that maps the namespace to the appropriate prefix while no element context is open.
	 */
	protected Map<String, String> _namespaceMap;

	/**
	 * Innermost open element scope, or null while no element is open. Contexts form a stack linked
	 * through _nextContext.
	 */
	protected XmlWriterContext _context;

	/**
	 * The map is keyed by namespace URI, with the prefix as the value.
	 */
	final Map<String, String> getNamespaceMap() {
		if (_context == null) {
			return _namespaceMap;
		}

		return _context.getNamespaceMap();
	}

	/**
	 * Adds a Prefix / Namespace pair to the namespace map of the current scope.
	 *
	 * @param prefix A String that contains the namespace prefix.
	 * @param namespace A String that contains the namespace.
	 */
	public void addNamespace(String prefix, String namespace) {
		// The arguments are stored in reverse order: the namespace is the key and the prefix the
		// value. A namespace therefore has one prefix per scope, and a later call for the same
		// namespace replaces it.
		if (_context == null) {
			_namespaceMap.put(namespace, prefix);
		} else {
			_context.setNamespaceMapValue(namespace, prefix);
		}
	}

	protected static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

	/**
	 * When false, a value that equals its schema default is left out and its element written empty.
	 */
	protected boolean _writeDefaultElementValues = true;

	public void setWriteDefaultElementValues(boolean value) {
		_writeDefaultElementValues = value;
	}

	/**
	 * Sets whether the output is indented.
	 */
	public abstract void setFormatting(Formatting formatting);

	/**
	 * Sets the characters written for each level of indentation.
	 */
	public abstract void setIndentChars(String indentChars);

	/**
	 * Sets the line ends; only CRLF and LF are accepted.
	 */
	public abstract void setEOLType(EOLType eolType) throws LtException;

	/**
	 * Writes the start of the document, naming the encoding where the format has a header.
	 */
	public abstract void writeStartDocument(Encoding encoding) throws IOException;

	/**
	 * Writes the start of the document with the writer's own encoding.
	 */
	public abstract void writeStartDocument() throws IOException;

	/**
	 * Creates a new instance of the {@link XmlWriter} Class.
	 *
	 * @param writer The Writer object that the data will be written to.
	 */
	public XmlWriter(Writer writer) {
		super(writer);

		_context = null;
		_namespaceMap = new HashMap<String, String>();

		// Every writer starts with the xml prefix bound in its own map. Contexts created later
		// share or copy that map.
		addNamespace("xml", XML_NAMESPACE);
	}

	public void writeEndDocument() throws LtException, IOException {
		// This only checks that every started element was ended. An open context here means
		// writeEndElement calls are missing.
		if (_context != null) {
			throw new LtException("An Element has not been closed.");
		}
	}

	/**
	 * Returns the first prefix in the NsIntToString sequence not already used as a value in the
	 * map. For example, with AA and AB taken it returns AC.
	 */
	protected String getUniquePrefix(Map<String, String> namespaceMap) {
		int NamespaceID;

		for (NamespaceID = 0; namespaceMap.containsValue(NsIntToString(NamespaceID)); NamespaceID++) {
			// intentionally blank
		}

		return NsIntToString(NamespaceID);
	}

	/**
	 * Makes two letters by splitting the value in base 26: 0 gives AA, and 27 gives BB (27/26=1,
	 * 27%26=1). Only values 0 to 675 stay within A to Z.
	 */
	protected String NsIntToString(int value) {
		char[] result = new char[2];

		result[0] = (char) ('A' + value / 26);
		result[1] = (char) ('A' + value % 26);

		return new String(result);
	}

	/**
	 * Ignored when no element is open, because the state is kept on the context.
	 */
	public void SetContextState(ContextState contextState) {
		if (_context != null) {
			_context._state = contextState;
		}
	}

	/**
	 * Writes a comment to the stream.
	 *
	 * @param comment A String containing the comment that will be written to the stream.
	 */
	public abstract void writeComment(String comment) throws LtException, IOException;

	/**
	 * Writes a processing instruction to the stream.
	 *
	 * @param pi A String containing the text of the Processing Instruction.
	 */
	public abstract void writePI(String pi) throws LtException, IOException;

	/**
	 * Writes an Inline Xml Schema to the stream.
	 *
	 * @param inlineSchema A String containing the contents of the inline schema.
	 */
	public abstract void writeInlineSchema(String inlineSchema) throws LtException, IOException;

	/**
	 * Writes an Xml Element to the stream.
	 *
	 * @param name A String containing the name of the Element.
	 *
	 * @param namespace A String containing the Namespace that will be used with the written element.
	 *
	 */
	public abstract void writeStartElement(String name, String namespace) throws LtException, IOException;

	/**
	 * Writes the string value of the node to the stream.
	 *
	 * @param value A String that contains the text to be written to the stream.
	 *
	 * @param conversionType A Conversions.ConversionType indicating how the text is to be converted to Xml.
	 *
	 * @param isDefaultValue True when the value equals the schema default, which is left out while default
	 * values are not written.
	 */
	public abstract void writeString(String value, Conversions.ConversionType conversionType, boolean isDefaultValue) throws LtException, IOException;

	/**
	 * Writes a value that is not a schema default.
	 */
	public void writeString(String value, Conversions.ConversionType conversionType) throws LtException, IOException {
		writeString(value, conversionType, false);
	}

	/**
	 * Closes a Xml Element.
	 */
	public abstract void writeEndElement() throws LtException, IOException;

	/**
	 * Writes a String Attribute to the stream.
	 *
	 * @param name A String containing the name of the Attribute.
	 *
	 * @param namespace A String containing the Namespace that will be used with the written attribute.
	 *
	 * @param attValue A String containing the value of the Attribute.
	 *
	 * @param conversionType A Conversions.ConversionType indicating how the text is to be converted to Xml.
	 */
	public abstract void writeAttributeString(String name, String namespace, String attValue, Conversions.ConversionType conversionType) throws LtException, IOException;

	/**
	 * Writes an Xml type attribute to the stream.
	 *
	 * @param namespace A String containing the Namespace that will be used with the written element.
	 *
	 * @param name A String containing the name of the Element.
	 *
	 * @param forceType A Conversions.ConversionType containing the Type of the Element.
	 */
	public abstract void writeAttributeType(String namespace, String name, Conversions.ConversionType forceType) throws LtException, IOException;

	public abstract void writeAttributeNil() throws LtException, IOException;

	/**
	 * Copies a DOM node out: an element with its attributes and children, an attribute or a text
	 * node.
	 */
	final void writeNode(Node node) throws DOMException, LtException, IOException {
		switch (node.getNodeType()) {
		case Node.TEXT_NODE:
			writeString(node.getNodeValue(), Conversions.ConversionType.TYPE_NONE);
			break;

		case Node.ATTRIBUTE_NODE:
			// Namespace declarations are not copied: the writers declare each namespace that an
			// element or attribute uses, and cannot write a declaration as an attribute.
			if (!"http://www.w3.org/2000/xmlns/".equals(node.getNamespaceURI())) {
				writeAttributeString(node.getLocalName(), (node.getNamespaceURI() == null) ? "" : node.getNamespaceURI(), node.getNodeValue(), Conversions.ConversionType.TYPE_NONE);
			}
			break;

		// Attributes must go before children, since writeAttributeString throws once content has
		// been written. Node types other than text, attribute and element, such as comments and
		// CDATA sections, are skipped.
		case Node.ELEMENT_NODE: {
			writeStartElement(node.getLocalName(), (node.getNamespaceURI() == null) ? "" : node.getNamespaceURI());

			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				writeNode(attrs.item(i));
			}

			NodeList nodes = node.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				writeNode(nodes.item(i));
			}

			writeEndElement();

			break;
		}

		}
	}

	/**
	 * The scope of one open element. A child context reads through to its parent's namespaces and
	 * takes its own copy on the first write, so its changes never reach the parent.
	 */
	public class XmlWriterContext {

		private Map<String, String> namespaceMap;
		private String defaultNamespace;
		private boolean usesParentNamespaces;

		public XmlWriterContext _nextContext;
		public String _elementName;
		public String _elementNamespace;
		public boolean _allowMoreAttribs;
		public boolean _hasAttributes;
		public int _indentDepth;
		public XmlWriter.ContextState _state;
		public int _elementCount;

		/**
		 * Child constructor. nextContext must not be null, and the indent is one level deeper than
		 * the parent's.
		 */
		public XmlWriterContext(String elementName, String elementNamespace, XmlWriterContext nextContext) {

			_elementName = elementName;
			_elementNamespace = elementNamespace;

			_nextContext = nextContext;

			_indentDepth = nextContext._indentDepth + 1;
			_allowMoreAttribs = true;
			_elementCount = 0;
			usesParentNamespaces = true;
			// Not read while usesParentNamespaces is true; it is replaced by a copy on the first
			// write.
			namespaceMap = nextContext.getNamespaceMap();
			_hasAttributes = false;
		}

		/**
		 * Top-level constructor. The indent is 0 and the context keeps its own copy of the given
		 * map, so later additions do not change the caller's map.
		 */
		public XmlWriterContext(String elementName, String elementNamespace, String defaultNamespace, Map<String, String> namespaceMap, XmlWriterContext nextContext) {

			_elementName = elementName;
			_elementNamespace = elementNamespace;

			_nextContext = nextContext;

			_indentDepth = 0;
			_allowMoreAttribs = true;
			_elementCount = 0;
			usesParentNamespaces = false;
			this.defaultNamespace = defaultNamespace;
			this.namespaceMap = new HashMap<String, String>(namespaceMap);
			_hasAttributes = false;
		}

		public String getDefaultNamespace() {
			if (usesParentNamespaces) {
				return _nextContext.getDefaultNamespace();
			}

			return defaultNamespace;
		}

		public void setDefaultNamespace(String value) {
			if (usesParentNamespaces) {
				// Copies the parent's map before detaching. The default namespace needs no copy
				// because it is set just below.
				namespaceMap = new HashMap<String, String>(_nextContext.getNamespaceMap());
				usesParentNamespaces = false;
			}

			defaultNamespace = value;
		}

		public Map<String, String> getNamespaceMap() {
			if (usesParentNamespaces) {
				return _nextContext.getNamespaceMap();
			}

			return namespaceMap;
		}

		public String getNamespaceMapValue(String key) {
			if (usesParentNamespaces) {
				return _nextContext.getNamespaceMap().get(key);
			}

			return namespaceMap.get(key);
		}

		public void setNamespaceMapValue(String key, String value) {
			if (usesParentNamespaces) {
				namespaceMap = new HashMap<String, String>(_nextContext.getNamespaceMap());
				usesParentNamespaces = false;
				// Detaching must also capture the parent's default namespace. Otherwise, once
				// usesParentNamespaces is false, getDefaultNamespace would return the unset field.
				defaultNamespace = _nextContext.getDefaultNamespace();
			}

			namespaceMap.put(key, value);
		}
	}

}
