/*
 * Callbacks for a JSON document delivered as a stream of events: start and end of the document, of
 * each object and of each array, each member name, and each scalar value, with numbers passed as
 * their source text.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;

import java.io.IOException;

interface JsonEventHandler {

	void readStartDocument() throws LtException, IOException;

	void readEndDocument() throws LtException, IOException;

	void readName(String name) throws LtException, IOException;

	void readString(String value) throws LtException, IOException;

	void readNumber(String value) throws LtException, IOException;

	void readStartObject() throws LtException, IOException;

	void readEndObject() throws LtException, IOException;

	void readStartArray() throws LtException, IOException;

	void readEndArray() throws LtException, IOException;

	void readBool(boolean value) throws LtException, IOException;

	void readNull() throws LtException, IOException;
}
