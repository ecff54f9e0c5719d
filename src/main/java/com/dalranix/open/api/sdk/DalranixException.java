/*
 * Checked exception the SDK throws when a call fails, built from a message, an underlying cause,
 * or both.
 */
package com.dalranix.open.api.sdk;

/**
 * Any failure of a call: no connection, an HTTP error, or a reply that cannot be parsed.
 */
public class DalranixException extends Exception {

	private static final long serialVersionUID = 1L;

	public DalranixException(String message) {
		super(message);
	}

	public DalranixException(Throwable cause) {
		super(cause);
	}

	public DalranixException(String message, Throwable cause) {
		super(message, cause);
	}
}
