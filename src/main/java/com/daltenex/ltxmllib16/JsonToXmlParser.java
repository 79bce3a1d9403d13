/*
 * Converts JSON text to XML by parsing it character by character and firing events at a
 * JsonEventLogger, which forwards each one to a JsonReaderToXmlHandler writing through an
 * XmlTextWriter into a string. Throughout parsing, current holds the next unconsumed character,
 * normally the first non-whitespace character of the next token, unless endOfInput is set.
 * parseValue dispatches on that character to the object, array, string, number or literal code,
 * recursing with a depth counter capped by maxDepth. Every LtValidationException carries line,
 * column and the logger's path.
 */
package com.daltenex.ltxmllib16;

import com.daltenex.ltxmllib16.exceptions.LtException;
import com.daltenex.ltxmllib16.exceptions.LtValidationException;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringWriter;

final class JsonToXmlParser {
	private PushbackReader reader;

	/**
	 * line starts at 1; column counts characters read on the current line and is reset to 0 by
	 * each '\n'.
	 */
	private int line;
	private int column;

	/**
	 * The one-character lookahead shared by all parse methods; once endOfInput is true, current
	 * still holds the last character read.
	 */
	private char current;
	private boolean endOfInput;

	/**
	 * Each parseValue call adds one level, with the top-level value at 1, so a scalar inside 100
	 * nested arrays reaches 101 and throws.
	 */
	private int maxDepth = 100;
	/**
	 * When non-empty, the whole value is wrapped as the only member of a synthetic object with
	 * this name.
	 */
	private String rootElementName;
	private boolean allowComments;

	private JsonEventLogger handler;

	static String convertJsonToXml(Reader jsonReader, SerializationContext context) throws LtException, IOException {
		StringWriter stringWriter = new StringWriter(128 * 1024);

		XmlTextWriter xmlWriter = new XmlTextWriter(stringWriter);

		JsonToXmlParser parser = new JsonToXmlParser();
		JsonRoundTrip roundTripMode = context.getJsonContext().getSupportRoundtrip();

		// Chains the logger to the reader handler, which also receives the logger itself, so every
		// event is printed and then passed on.
		JsonReaderToXmlHandler readerHandler = new JsonReaderToXmlHandler(xmlWriter, roundTripMode, parser.handler);
		parser.handler.setNextHandler(readerHandler);

		parser.allowComments = context.getJsonContext().getAllowComments();
		parser.rootElementName = context.getJsonContext().getRootElementName();

		parser.reader = new PushbackReader(jsonReader);

		// Peeks one character to drop a leading U+FEFF byte order mark and push anything else
		// back; empty input sets endOfInput.
		int ich = parser.reader.read();
		if (ich == -1) {
			parser.endOfInput = true;
		} else {
			char ch = (char) ich;
			if (ch != '\uFEFF') {
				parser.reader.unread(ch);
			}
		}

		parser.line = 1;
		parser.column = 0;
		parser.handler.readStartDocument();

		// With root name doc and input 5, the events are StartObject, Name doc, Number 5,
		// EndObject.
		if (parser.rootElementName != null && parser.rootElementName.length() > 0) {
			parser.handler.readStartObject();
			parser.handler.readName(parser.rootElementName);
		}

		// Loads the first token into current; on empty or all-whitespace input this returns false,
		// so only the document and wrapper events fire.
		if (parser.nextChar(true)) {
			parser.parseValue(0);
		}

		if (parser.rootElementName != null && parser.rootElementName.length() > 0) {
			parser.handler.readEndObject();
		}

		parser.handler.readEndDocument();

		return stringWriter.toString();
	}

	private JsonToXmlParser() {
		handler = new JsonEventLogger();
	}

	/**
	 * Moves reader to next character
	 *
	 * @param skipWhiteSpace true to skip whitespace (and comments, if allowed)
	 * @return false if no more characters to process
	 * @throws IOException
	 */
	private boolean nextChar(boolean skipWhiteSpace) throws IOException {
		// A '\n' also updates line and column.
		while (true) {
			int ich = reader.read();
			column++;
			if (ich == -1) {
				endOfInput = true;
				return false;
			} else {
				char ch = (char) ich;

				if (ch == '\n') {
					line++;
					column = 0;
				}
				// With skipWhiteSpace false, whitespace becomes current too, which strings and
				// numbers rely on.
				if (!skipWhiteSpace || !Character.isWhitespace(ch)) {
					current = ch;
					break;
				}
			}
		}

		if (skipWhiteSpace && allowComments) {
			if (current == '/') {
				int ich = reader.read();
				char ch = (char) ich;
				if (ch == '/') {
					column++;
					while (true) {
						ich = reader.read();
						column++;
						if (ich == -1) {
							endOfInput = true;
							break;
						}

						ch = (char) ich;
						if (ch == '\n') {
							line++;
							column = 0;
							// The recursive call loads the token after the comment, which may
							// itself be another comment; its outcome shows in endOfInput, tested
							// below.
							nextChar(true);
							break;
						}
					}
				} else if (ch == '*') {
					column++;
					while (true) {
						if (!nextChar(false)) {
							break;
						}

						if (current == '*') {
							ich = reader.read();
							ch = (char) ich;
							if (ch == '/') {
								column++;
								nextChar(true);
								break;
							} else {
								reader.unread(ich);
							}
						}
					}
				} else {
					// Not a comment: the peeked character is pushed back and current stays '/'.
					reader.unread(ich);
				}
			}

			// A comment that runs to the end of the input makes the call report no more
			// characters.
			if (endOfInput) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Reads exactly count characters and leaves current on the last one, e.g. "ull" after 'n'. If
	 * the input ends first, returns null and sets endOfInput.
	 */
	private char[] readChars(int count) throws IOException {
		char[] temp = new char[count];

		int read = 0;
		int got;
		// read may return fewer characters than asked, so it loops until count are read or the
		// input ends.
		while (read < count && (got = reader.read(temp, read, count - read)) != -1) {
			read += got;
		}
		column += read;

		if (read < count) {
			endOfInput = true;
			return null;
		}

		current = temp[read - 1];
		return temp;
	}

	private void parseValue(int depth) throws LtException, IOException {
		depth++;
		if (depth > maxDepth) {
			throw new LtValidationException("JSON exceeded depth limit at line " + line + ", position " + column + ".", handler.getPath());
		}

		// Each container method consumes its own closing bracket and loads the next token, so the
		// end event follows directly.
		if (current == '{') {
			handler.readStartObject();
			parseObject(depth);
			handler.readEndObject();
		} else if (current == '[') {
			handler.readStartArray();
			parseArray(depth);
			handler.readEndArray();
		} else if (current == '"') {
			String value = parseString();
			handler.readString(value);
		} else if (current == 'n') {
			// current is 'n', so only "ull" is read; "nul" at end of input fails as end of file,
			// "nulx" as a wrong literal.
			char[] temp = readChars(3);
			if (temp == null) {
				throw new LtValidationException("Unexpected End of File. Expected value 'null' at line " + line + ", position " + column + ".", handler.getPath());
			}

			if (temp[0] == 'u' && temp[1] == 'l' && temp[2] == 'l') {
				nextChar(true);
				handler.readNull();
			} else {
				throw new LtValidationException("Expected 'null' at line " + line + ", position " + column + ".", handler.getPath());
			}
		} else if (current == 't') {
			char[] temp = readChars(3);
			if (temp == null) {
				throw new LtValidationException("Unexpected End of File. Expected value 'true' at line " + line + ", position " + column + ".", handler.getPath());
			}

			if (temp[0] == 'r' && temp[1] == 'u' && temp[2] == 'e') {
				nextChar(true);
				handler.readBool(true);
			} else {
				throw new LtValidationException("Expected 'true' at line " + line + ", position " + column + ".", handler.getPath());
			}
		} else if (current == 'f') {
			char[] temp = readChars(4);

			if (temp == null) {
				throw new LtValidationException("Unexpected End of File. Expected value 'false' at line " + line + ", position " + column + ".", handler.getPath());
			}

			if (temp[0] == 'a' && temp[1] == 'l' && temp[2] == 's' && temp[3] == 'e') {
				nextChar(true);
				handler.readBool(false);
			} else {
				throw new LtValidationException("Expected 'false' at line " + line + ", position " + column + ".", handler.getPath());
			}
		} else if ((current >= '0' && current <= '9') || current == '-') {
			String value = parseNumber();
			handler.readNumber(value);
		} else {
			throw new LtValidationException("Expected Value '{', '[', '\"', '0-9', '-', 'true', 'false' or 'null', found '"
					+ current + "' at line " + line + ", position " + column + ".", handler.getPath());

		}
	}

	private void parseArray(int depth) throws LtException, IOException {
		if (!nextChar(true)) {
			throw new LtValidationException("Unexpected End of File. Expected Array terminator character ']' at line " + line + ", position " + column + ".", handler.getPath());
		}

		if (current != ']') {
			while (true) {

				parseValue(depth);
				if (endOfInput) {
					throw new LtValidationException("Unexpected End of File. Expected Array terminator character ']' at line " + line + ", position " + column + ".", handler.getPath());
				}

				// Every element must be followed by ',' or ']'; after ',' the next value start is
				// loaded, so "[1,]" fails in parseValue on ']'.
				if (current == ']') {
					break;
				} else if (current == ',') {
					if (!nextChar(true)) {
						throw new LtValidationException("Unexpected End of File. Expected Array terminator character ']' at line " + line + ", position " + column + ".", handler.getPath());
					}
				} else {
					throw new LtValidationException("Expected Array separator character ',', found '" + current + "' at line " + line + ", position " + column + ".", handler.getPath());
				}
			}
		}

		// Consumes ']' and loads the following token; a false result is left to callers, which
		// test endOfInput.
		nextChar(true);
	}

	private void parseObject(int depth) throws LtException, IOException {
		if (!nextChar(true)) {
			throw new LtValidationException("Unexpected End of File. Expected Object terminator character '}' at line " + line + ", position " + column + ".", handler.getPath());
		}

		if (current != '}') {
			while (true) {
				// Names must be quoted strings: {a:1} fails here, as does the trailing comma in
				// {"a":1,}, which lands here on '}'.
				if (current != '\"') {
					throw new LtValidationException("Expected quotation mark character '\"' before Name, found '" + current + "' at line " + line + ", position " + column + ".", handler.getPath());
				}

				String name = parseString();
				// The name event comes before its value so that errors inside the value carry a
				// path ending in this name.
				handler.readName(name);
				if (endOfInput) {
					throw new LtValidationException("Unexpected End of File. Expected Object Name/Value separator character ':' at line " + line + ", position " + column + ".", handler.getPath());
				}

				if (current != ':') {
					throw new LtValidationException("Expected Object Name/Value separator character ':', found '" + current + "' at line " + line + ", position " + column + ".", handler.getPath());
				}

				if (!nextChar(true)) {
					throw new LtValidationException("Unexpected End of File. Expected Object Value at line " + line + ", position " + column + ".", handler.getPath());
				}

				parseValue(depth);

				if (endOfInput) {
					throw new LtValidationException("Unexpected End of File. Expected Object terminator character '}' at line " + line + ", position " + column + ".", handler.getPath());
				}

				if (current == '}') {
					break;
				} else if (current == ',') {
					if (!nextChar(true)) {
						throw new LtValidationException("Unexpected End of File. Expected Object terminator character '}' at line " + line + ", position " + column + ".", handler.getPath());
					}
				} else {
					throw new LtValidationException("Expected Object separator character ',', found '" + current + "' at line " + line + ", position " + column + ".", handler.getPath());
				}
			}
		}

		nextChar(true);
	}

	private String parseNumber() throws LtValidationException, IOException {
		// Collects the number's text unchanged: optional '-', then a lone '0' or a run of digits,
		// an optional fraction and an optional exponent; "-12.5e3," yields "-12.5e3" and leaves
		// current on ','.
		StringBuilder sb = new StringBuilder();

		if (current == '-') {
			sb.append(current);
			// Reads without skipping whitespace, so "- 1" fails on the space.
			if (!nextChar(false)) {
				throw new LtValidationException("Unexpected End of File. Expected a number at line " + line + ", position " + column + ".", handler.getPath());
			}
		}

		// Only one leading '0' is taken: in [012] the number is "0" and the array then rejects '1'
		// as a missing separator.
		if (current == '0') {
			sb.append(current);
			nextChar(false);
		} else if (current >= '1' && current <= '9') {
			sb.append(current);
			while (nextChar(false)) {
				if (current >= '0' && current <= '9') {
					sb.append(current);
				} else {
					break;
				}
			}
		} else {
			throw new LtValidationException("Expected a digit '0' to '9', found '" + current + "' at line " + line + ", position " + column + ".", handler.getPath());
		}

		// If input ended, current still holds the last digit read, so endOfInput is checked first.
		if (!endOfInput && current == '.') {
			sb.append(current);

			if (!nextChar(false)) {
				throw new LtValidationException("Unexpected End of File. Expected a digit '0' to '9' at line " + line + ", position " + column + ".", handler.getPath());
			}

			// At least one digit must follow '.', so "1." and "1.e5" throw.
			if (current >= '0' && current <= '9') {
				sb.append(current);
			} else {
				throw new LtValidationException("Expected a digit '0' to '9', found '" + current + "' at line " + line + ", position " + column + ".", handler.getPath());
			}

			while (nextChar(false)) {
				if (current >= '0' && current <= '9') {
					sb.append(current);
				} else {
					break;
				}
			}
		}

		if (!endOfInput && (current == 'e' || current == 'E')) {
			sb.append(current);

			if (!nextChar(false)) {
				throw new LtValidationException("Unexpected End of File. Expected '+', '-' or a number at line " + line + ", position " + column + ".", handler.getPath());
			}

			// The exponent takes an optional sign and then at least one digit: "1e+5" passes,
			// while "1e" and "1e+" hit end of file.
			if (current == '+' || current == '-') {
				sb.append(current);
				if (!nextChar(false)) {
					throw new LtValidationException("Unexpected End of File. Expected a number at line " + line + ", position " + column + ".", handler.getPath());
				}
			}

			if (current >= '0' && current <= '9') {
				sb.append(current);
			} else {
				throw new LtValidationException("Unexpected End of File. Expected a digit '0' to '9' at line " + line + ", position " + column + ".", handler.getPath());
			}

			while (nextChar(false)) {
				if (current >= '0' && current <= '9') {
					sb.append(current);
				} else {
					break;
				}
			}
		}

		// Skips whitespace after the number to restore the current-token rule. A comment right
		// after it is read again from its '/', so that nextChar skips it.
		if (allowComments && current == '/') {
			reader.unread(current);
			column--;
			nextChar(true);
		} else if (Character.isWhitespace(current)) {
			nextChar(true);
		}
		return sb.toString();
	}

	private String parseString() throws LtValidationException, IOException {
		// Entered with current on the opening quote; characters are read raw with nextChar(false),
		// so spaces inside are kept, and input ending before the closing quote throws.
		StringBuilder sb = new StringBuilder();

		while (true) {
			if (!nextChar(false)) {
				throw new LtValidationException("Unexpected End of File. Expected string value at line " + line + ", position " + column + ".", handler.getPath());
			}

			if (current == '\\') {
				if (!nextChar(false)) {
					throw new LtValidationException("Unexpected End of File. Expected string value at line " + line + ", position " + column + ".", handler.getPath());
				}

				if (current == '"') {
					sb.append('"');
				} else if (current == '\\') {
					sb.append('\\');
				} else if (current == '/') {
					sb.append('/');
				} else if (current == 'b') {
					sb.append('\b');
				} else if (current == 'f') {
					sb.append('\f');
				} else if (current == 'n') {
					sb.append('\n');
				} else if (current == 'r') {
					sb.append('\r');
				} else if (current == 't') {
					sb.append('\t');
				} else if (current == 'u') {
					// Reads exactly four characters, each a hex digit. A surrogate pair arrives as
					// two escapes and is rebuilt one char at a time.
					char[] temp = readChars(4);

					if (temp == null) {
						throw new LtValidationException("Unexpected End of File. Expected 4 hexadecimal digits'\\uxxxx' at line " + line + ", position " + column + ".", handler.getPath());
					}

					for (char hex : temp) {
						if (Character.digit(hex, 16) < 0) {
							throw new LtValidationException("Expected 4 hexadecimal digits'\\uxxxx' at line " + line + ", position " + column + ".", handler.getPath());
						}
					}

					sb.append((char) Integer.parseInt(new String(temp), 16));
				} else {
					throw new LtValidationException("Invalid Escape Character '" + current + "' at line " + line + ", position " + column + ".", handler.getPath());
				}
			} else if (current == '"') {
				nextChar(true);
				return sb.toString();
			} else {
				sb.append(current);
			}
		}
	}
}
