/*
 * Supplies what every test model class repeats: urn:test as both namespace and target namespace,
 * getBase returning the object itself, and lookup of accessors by method name. Its default class
 * info describes a plain element of the chosen group with no value of its own. Subclasses supply
 * the element infos and init.
 */
package model;

import com.daltenex.ltxmllib16.AttributeInfo;
import com.daltenex.ltxmllib16.Conversions.ConversionType;
import com.daltenex.ltxmllib16.ElementInfo;
import com.daltenex.ltxmllib16.ParentElementInfo;
import com.daltenex.ltxmllib16.XmlGeneratedClass;
import com.daltenex.ltxmllib16.XmlObjectBase;

import java.lang.reflect.Method;

/**
 * What the test classes share, as generated classes repeat it: the namespace, getBase and the
 * class info.
 */
public abstract class Generated extends XmlGeneratedClass
{
	public static final String NS = "urn:test";

	private final XmlElementGroupType group;

	protected Generated(String elementName, XmlElementGroupType group)
	{
		// init runs inside this constructor, before subclass field initialisers; subclass fields
		// therefore carry none, since an initialiser would overwrite what init set.
		this.group = group;
		setElementName(elementName);
		init();
	}

	protected Method getter(String name) throws Exception
	{
		// getClass gives the runtime class, so the lookup finds the subclass's own methods.
		return findGetterMethod(getClass().getName(), name);
	}

	protected Method setter(String name, String type) throws Exception
	{
		return findSetterMethod(getClass().getName(), name, type);
	}

	@Override
	public XmlObjectBase getBase()
	{
		return this;
	}

	@Override
	public String getNamespace()
	{
		return NS;
	}

	@Override
	public String getTargetNamespace()
	{
		return NS;
	}

	@Override
	protected ParentElementInfo getClassInfo() throws Exception
	{
		return new ParentElementInfo(group, XmlElementType.ELEMENT, getElementName(), NS, false, null, null,
				ConversionType.TYPE_NONE, null, false, true);
	}

	@Override
	protected AttributeInfo[] getClassAttributeInfo() throws Exception
	{
		return new AttributeInfo[0];
	}

	@Override
	protected abstract ElementInfo[] getClassElementInfo() throws Exception;
}
