/*
 * Holds the items in an ArrayList whose size drives validateCount's min and max check; add, insert
 * and set each call itemsChanged only after the list has changed.
 */
package com.daltenex.ltxmllib16;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of items of type T. Every change of the items is reported to the owning object.
 */
public abstract class XmlTemplatedCollectionBase<T> extends XmlCollectionBase implements Iterable<T>
{
	private static final long serialVersionUID = 16L;

	private final List<T> items = new ArrayList<T>();

	protected XmlTemplatedCollectionBase(String elementName, String targetNamespace, int minOccurs, int maxOccurs)
	{
		super(elementName, targetNamespace, minOccurs, maxOccurs);
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	public Iterator<T> iterator()
	{
		return items.iterator();
	}

	public boolean add(T item)
	{
		items.add(item);
		itemsChanged();
		return true;
	}

	public void add(int index, T item)
	{
		// An index outside 0 to size throws IndexOutOfBoundsException here, before itemsChanged,
		// so the owner is never told of a change that did not happen.
		items.add(index, item);
		itemsChanged();
	}

	public T set(int index, T item)
	{
		T previous = items.set(index, item);
		itemsChanged();
		return previous;
	}
}
