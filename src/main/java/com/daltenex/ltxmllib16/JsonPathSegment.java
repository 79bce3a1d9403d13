/*
 * Mutable path-stack entry; index starts at -1 so the first object gets 0.
 */
package com.daltenex.ltxmllib16;

final class JsonPathSegment {
	String name;
	int index;
	int kind;

	JsonPathSegment(String name, int kind) {

		this.name = name;
		this.kind = kind;
		this.index = -1;
	}
}
