package com.daltenex.ltxmllib16;

/**
 * JsonContext Defines the context for the JSON de-serialization
 */
public class JsonContext
{
	private JsonRoundTrip supportRoundtrip;
	private String rootElementName;
	private boolean allowComments;

	/**
	 * Package-private, so only this package creates contexts. Defaults are Full round tripping, no
	 * root element name and comments allowed.
	 */
	JsonContext()
	{
		this.supportRoundtrip = JsonRoundTrip.Full;
		this.rootElementName = null;
		this.allowComments = true;
	}

	/**
	 * @return the supportRoundtrip
	 */
	public JsonRoundTrip getSupportRoundtrip()
	{
		return supportRoundtrip;
	}

	/**
	 * @param supportRoundtrip
	 *            the supportRoundtrip to set
	 */
	public void setSupportRoundtrip(JsonRoundTrip supportRoundtrip)
	{
		this.supportRoundtrip = supportRoundtrip;
	}

	/**
	 * @return the RootElementName
	 */
	public String getRootElementName()
	{
		return rootElementName;
	}

	/**
	 * @param rootElementName
	 *            the RootElementName to set
	 */
	public void setRootElementName(String rootElementName)
	{
		this.rootElementName = rootElementName;
	}

	/**
	 * @return the allowComments
	 */
	public boolean getAllowComments()
	{
		return allowComments;
	}

	/**
	 * @param allowComments
	 *            the allowComments to set
	 */
	public void setAllowComments(boolean allowComments)
	{
		this.allowComments = allowComments;
	}

}
