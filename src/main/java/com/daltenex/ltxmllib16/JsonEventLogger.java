/*
 * Prints each JSON event to standard output, tracks the current position as a stack of path
 * segments, and forwards the event to the next handler when one is set. A member name pushes a
 * NAME segment, an array replaces that name with an ARRAY segment, and an object replaces it with
 * an OBJECT segment or, inside an array, advances the array's index. End events pop back through
 * the matching segment. readStartDocument must come first, because it creates the stack that every
 * other event uses.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.IOException;
import java.util.Stack;

class JsonEventLogger implements JsonEventHandler {

	private JsonEventHandler nextHandler;
	private Stack<JsonPathSegment> segments;

	/**
	 * ARRAY segments are skipped because the object inside an array already carries "name[index]";
	 * for {"items":[{"id":1}]} at the id value the path is $.items[0].id.
	 */
	public String getPath() {
		StringBuilder sb = new StringBuilder("$");
		JsonPathSegment[] pathSegments = new JsonPathSegment[segments.size()];
		segments.toArray(pathSegments);

		for (int i = 0; i < pathSegments.length; i++) {
			if (pathSegments[i].kind != JsonNodeKind.ARRAY) {
				sb.append('.');
				sb.append(pathSegments[i].name);
			}
		}

		return sb.toString();
	}

	void setNextHandler(JsonEventHandler nextHandler) {
		this.nextHandler = nextHandler;
	}

	@Override
	public void readStartDocument() throws LtException, IOException {
		System.out.println("StartDocument");
		segments = new Stack<JsonPathSegment>();
		if (nextHandler != null) {
			nextHandler.readStartDocument();
		}
	}

	@Override
	public void readEndDocument() throws LtException, IOException {
		System.out.println("EndDocument");
		if (nextHandler != null) {
			nextHandler.readEndDocument();
		}
	}

	@Override
	public void readString(String value) throws LtException, IOException {
		System.out.println("String: " + value);
		if (nextHandler != null) {
			nextHandler.readString(value);
		}
	}

	@Override
	public void readStartObject() throws LtException, IOException {
		System.out.println("StartObject");
		// The outermost object arrives with an empty stack and pushes nothing, so paths start
		// below it.
		if (segments.size() > 0) {
			JsonPathSegment segment = new JsonPathSegment("", JsonNodeKind.OBJECT);
			if (segments.peek().kind == JsonNodeKind.NAME) {
				segment.name = segments.pop().name;
			} else if (segments.peek().kind == JsonNodeKind.ARRAY) {
				JsonPathSegment arraySegment = segments.pop();
				arraySegment.kind = JsonNodeKind.ARRAY;
				// The index starts at -1, so the first object in an array gets [0]; only objects
				// advance it, not scalars or nested arrays.
				arraySegment.index++;
				segments.push(arraySegment);
				segment.name = arraySegment.name + "[" + arraySegment.index + "]";
			}

			segments.push(segment);
		}

		if (nextHandler != null) {
			nextHandler.readStartObject();
		}
	}

	@Override
	public void readEndObject() throws LtException, IOException {
		System.out.println("EndObject");
		// Pops through the nearest OBJECT segment, dropping the NAME of the last member with it;
		// for the outermost object this empties the stack.
		while (segments.size() != 0 && segments.pop().kind != JsonNodeKind.OBJECT) {
		}

		if (nextHandler != null) {
			nextHandler.readEndObject();
		}
	}

	@Override
	public void readStartArray() throws LtException, IOException {
		System.out.println("StartArray");

		if (segments.size() > 0) {
			String name = "";
			if (segments.peek().kind == JsonNodeKind.NAME) {
				name = segments.pop().name;
			}

			JsonPathSegment segment = new JsonPathSegment(name, JsonNodeKind.ARRAY);
			segments.push(segment);
		}

		if (nextHandler != null) {
			nextHandler.readStartArray();
		}
	}

	@Override
	public void readEndArray() throws LtException, IOException {
		System.out.println("EndArray");

		// Pops through the nearest ARRAY segment together with anything left above it.
		while (segments.size() != 0 && segments.pop().kind != JsonNodeKind.ARRAY) {
		}

		if (nextHandler != null) {
			nextHandler.readEndArray();
		}
	}

	@Override
	public void readNumber(String value) throws LtException, IOException {
		System.out.println("Number: " + value);
		if (nextHandler != null) {
			nextHandler.readNumber(value);
		}
	}

	@Override
	public void readName(String name) throws LtException, IOException {
		System.out.println("Name: " + name);

		// A previous sibling's NAME is replaced, so a scalar member leaves no segment once the
		// next name arrives.
		if (segments.size() > 0 && segments.peek().kind == JsonNodeKind.NAME) {
			segments.pop();
		}

		JsonPathSegment segment = new JsonPathSegment(name, JsonNodeKind.NAME);
		segments.push(segment);

		if (nextHandler != null) {
			nextHandler.readName(name);
		}
	}

	@Override
	public void readBool(boolean value) throws LtException, IOException {
		System.out.println("Bool: " + value);
		if (nextHandler != null) {
			nextHandler.readBool(value);
		}
	}

	@Override
	public void readNull() throws LtException, IOException {
		System.out.println("Null");
		if (nextHandler != null) {
			nextHandler.readNull();
		}
	}
}
