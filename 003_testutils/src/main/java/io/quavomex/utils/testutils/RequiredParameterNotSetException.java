/*
 * Checked exception carrying only a message, so callers must declare or catch it.
 */
package io.quavomex.utils.testutils;

public class RequiredParameterNotSetException extends Exception {

	public RequiredParameterNotSetException(String string) {
		super(string);
	}

	private static final long serialVersionUID = 645260093627066956L;

}
