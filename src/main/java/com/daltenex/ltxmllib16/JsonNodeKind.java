/*
 * Integer codes for path segment kinds; the private constructor prevents instances.
 */
package com.daltenex.ltxmllib16;

final class JsonNodeKind {

	public static final int ARRAY = 1;
	public static final int NAME = 2;
	public static final int OBJECT = 3;

	private JsonNodeKind() {

	}
}
