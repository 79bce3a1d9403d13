package com.daltenex.ltxmllib16;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers. Failures are passed on as the reflection exceptions; callers unwrap
 * InvocationTargetException to reach the invoked method's own error.
 */
public final class Util
{
	private Util()
	{
	}

	public static Object InvokeMethod(Method method, Object target)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		return method.invoke(target);
	}

	public static Object InvokeMethod(Method method, Object target, Object[] args)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		return method.invoke(target, args);
	}

	/**
	 * Invokes a static method.
	 */
	public static Object InvokeMethod(Method method, Object[] args)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		return method.invoke(null, args);
	}
}
