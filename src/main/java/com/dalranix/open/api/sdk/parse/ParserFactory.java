/*
 * Hands out one shared JsonParser; the class itself cannot be instantiated.
 */
package com.dalranix.open.api.sdk.parse;

public class ParserFactory {
	private static final Parser JSON_PARSER = new JsonParser();

	private ParserFactory() {
	}

	public static Parser getJsonParser() {
		return JSON_PARSER;
	}
}
