package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtValidationException;

/**
 * Base of the collections that generated classes hold for repeated elements. Each item is written
 * as an element named _elementName (the collection's own element name) in _targetNamespace; the count must stay within min and max
 * occurs, where a max occurs below 0 is unbounded.
 */
public abstract class XmlCollectionBase extends XmlObjectBase
{
	private static final long serialVersionUID = 16L;

	protected String _targetNamespace;
	protected int _minOccurs;
	protected int _maxOccurs;

	/**
	 * The object holding this collection, told through onEvent when the items change.
	 */
	private XmlObjectBase owner;

	protected XmlCollectionBase(String elementName, String targetNamespace, int minOccurs, int maxOccurs)
	{
		this._elementName = elementName;
		this._targetNamespace = targetNamespace;
		this._minOccurs = minOccurs;
		this._maxOccurs = maxOccurs;
	}

	public abstract int size();

	public int getMinOccurs()
	{
		return _minOccurs;
	}

	/**
	 * Sets the object whose onEvent receives a CollectionChangeEvent when the items change.
	 */
	public void setOwner(XmlObjectBase owner)
	{
		this.owner = owner;
	}

	protected void itemsChanged()
	{
		if (owner != null)
		{
			XmlObjectBase.collectionChanged(owner, this);
		}
	}

	/**
	 * Throws when the number of items is outside min and max occurs.
	 */
	public void validateCount(SerializationContext context) throws LtValidationException
	{
		if ((size() < _minOccurs) || ((_maxOccurs >= 0) && (size() > _maxOccurs)))
		{
			throw new LtValidationException("The collection [" + _elementName + "] holds " + size()
					+ " items, it must hold from " + _minOccurs + " to "
					+ ((_maxOccurs >= 0) ? String.valueOf(_maxOccurs) : "unbounded") + ".", null);
		}
	}

	@Override
	public XmlObjectBase getBase()
	{
		return this;
	}

	@Override
	public String getTargetNamespace()
	{
		return _targetNamespace;
	}

	@Override
	public String getNamespace()
	{
		return _targetNamespace;
	}
}
