package com.daltenex.ltxmllib16;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SerializationContext Holds the settings that writing and reading objects use. Default is the
 * shared instance that the overloads without a context use; changing it changes them all.
 */
public class SerializationContext
{
	public static final SerializationContext Default = new SerializationContext();

	private final JsonContext jsonContext = new JsonContext();
	private final List<String> processingInstructions = new ArrayList<String>();
	private final NamespaceAliases namespaceAliases = new NamespaceAliases();
	private final AdditionalRootAttributes additionalRootAttributes = new AdditionalRootAttributes();

	private boolean ignoreNamespaces = false;
	private String indentChars = "\t";
	private boolean writeDefaultElementValues = true;
	private boolean writeTypeAttribute = true;
	private String defaultNamespaceURI = null;
	private String inLineSchema = null;
	private SchemaType schemaType = SchemaType.XSD;
	private boolean ignoreUnknownAttributes = false;
	private boolean ignoreUnknownElements = false;
	private boolean ignoreMissingChoice = false;

	/**
	 * The settings for converting JSON
	 */
	public JsonContext getJsonContext()
	{
		return jsonContext;
	}

	/**
	 * When true, elements are matched by name alone while reading
	 */
	public boolean getIgnoreNamespaces()
	{
		return ignoreNamespaces;
	}

	public void setIgnoreNamespaces(boolean ignoreNamespaces)
	{
		this.ignoreNamespaces = ignoreNamespaces;
	}

	/**
	 * The characters written for each level of indentation
	 */
	public String getIndentChars()
	{
		return indentChars;
	}

	public void setIndentChars(String indentChars)
	{
		this.indentChars = indentChars;
	}

	/**
	 * When false, an element whose value equals the schema default is written empty
	 */
	public boolean getWriteDefaultElementValues()
	{
		return writeDefaultElementValues;
	}

	public void setWriteDefaultElementValues(boolean writeDefaultElementValues)
	{
		this.writeDefaultElementValues = writeDefaultElementValues;
	}

	/**
	 * When true, an xsi:type attribute is written for a class that stands in for its base type
	 */
	public boolean getWriteTypeAttribute()
	{
		return writeTypeAttribute;
	}

	public void setWriteTypeAttribute(boolean writeTypeAttribute)
	{
		this.writeTypeAttribute = writeTypeAttribute;
	}

	/**
	 * The processing instructions written before the root element, each as its full text
	 */
	public List<String> getProcessingInstructions()
	{
		return processingInstructions;
	}

	/**
	 * The prefixes declared on the root element
	 */
	public NamespaceAliases getNamespaceAliases()
	{
		return namespaceAliases;
	}

	/**
	 * The default namespace declared on the root element, or null for none
	 */
	public String getDefaultNamespaceURI()
	{
		return defaultNamespaceURI;
	}

	public void setDefaultNamespaceURI(String defaultNamespaceURI)
	{
		this.defaultNamespaceURI = defaultNamespaceURI;
	}

	/**
	 * The attributes written on the root element besides the object's own
	 */
	public AdditionalRootAttributes getAdditionalRootAttributes()
	{
		return additionalRootAttributes;
	}

	/**
	 * A schema written inside the root element, or null for none
	 */
	public String getInLineSchema()
	{
		return inLineSchema;
	}

	public void setInLineSchema(String inLineSchema)
	{
		this.inLineSchema = inLineSchema;
	}

	public SchemaType getSchemaType()
	{
		return schemaType;
	}

	public void setSchemaType(SchemaType schemaType)
	{
		this.schemaType = schemaType;
	}

	/**
	 * When true, attributes that the class does not know are skipped while reading
	 */
	public boolean getIgnoreUnknownAttributes()
	{
		return ignoreUnknownAttributes;
	}

	public void setIgnoreUnknownAttributes(boolean ignoreUnknownAttributes)
	{
		this.ignoreUnknownAttributes = ignoreUnknownAttributes;
	}

	/**
	 * When true, elements that the class does not know are skipped while reading
	 */
	public boolean getIgnoreUnknownElements()
	{
		return ignoreUnknownElements;
	}

	public void setIgnoreUnknownElements(boolean ignoreUnknownElements)
	{
		this.ignoreUnknownElements = ignoreUnknownElements;
	}

	/**
	 * When true, a choice with no item set is accepted when written and read
	 */
	public boolean getIgnoreMissingChoice()
	{
		return ignoreMissingChoice;
	}

	public void setIgnoreMissingChoice(boolean ignoreMissingChoice)
	{
		this.ignoreMissingChoice = ignoreMissingChoice;
	}

	/**
	 * Prefixes and the namespaces they stand for, in the order they were added.
	 */
	public static class NamespaceAliases
	{
		private final Map<String, String> aliases = new LinkedHashMap<String, String>();

		public void add(String alias, String namespaceURI)
		{
			aliases.put(alias, namespaceURI);
		}

		public Set<String> getAliases()
		{
			return aliases.keySet();
		}

		public String getNamespaceURI(String alias)
		{
			return aliases.get(alias);
		}
	}
}
