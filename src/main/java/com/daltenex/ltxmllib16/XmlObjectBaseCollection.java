package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.dom.XmlElement;
import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.IOException;

/**
 * A collection of generated-class (or Element) items. Each item writes itself; when reading, an
 * item of itemClass is created for each matching element.
 */
public class XmlObjectBaseCollection<T extends XmlObjectBase> extends XmlTemplatedCollectionBase<T>
{
	private static final long serialVersionUID = 16L;

	private final Class<T> itemClass;

	public XmlObjectBaseCollection(String elementName, String targetNamespace, int minOccurs, int maxOccurs,
			Class<T> itemClass)
	{
		super(elementName, targetNamespace, minOccurs, maxOccurs);
		this.itemClass = itemClass;
	}

	@Override
	protected void toXml(XmlWriter xmlOutWriter, boolean isRootElement, String namespace, SerializationContext context,
			boolean beAggressive) throws LtException, IOException
	{
		validateCount(context);

		for (T item : this)
		{
			toXml(item, xmlOutWriter, false, _targetNamespace, context, false);
		}
	}

	/**
	 * Reads the run of elements that match the collection's name and namespace, and returns the
	 * first element after it. An item that leaves any of its elements unread throws. Items of a
	 * model group (a pseudo element) have no element of their own: each reads the children in
	 * place, one after another, while it reads at least one.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected XmlElement fromXml(XmlElement current, XmlElement child, SerializationContext context, boolean beAggressive)
			throws LtException
	{
		XmlElement at = current;

		try
		{
			boolean inPlace = ElementInfo.isPseudoElement(ElementInfo.createClass(itemClass, _elementName));

			while ((child != null) && (inPlace || doesElementNameMatch(context, child, _elementName, _targetNamespace)))
			{
				at = child;

				if (inPlace)
				{
					T item = (T) ElementInfo.createClass(itemClass, _elementName);
					XmlElement next = item.fromXml(current, child, context, false);

					if (next == child)
					{
						break;
					}
					add(item);
					child = next;
				}
				else
				{
					add((T) ElementInfo.fromXmlChild(ElementInfo.createClass(itemClass, child.getLocalName()), child, context));
					child = child.getNextSiblingElement();
				}
			}
		}
		catch (LtException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new LtValidationException("Failed to create an item of the collection [" + _elementName + "].",
					at.getXPath(), e);
		}

		return child;
	}
}
