/*
 * Serializable holder for two independent strings, set and read through plain accessors with no
 * checks, so either may stay null.
 */
package io.quavomex.utils.testutils;

import java.io.Serializable;

public class ObjectWithContextData implements Serializable {

	/**
	 * Fixed identifier that Java serialization compares when reading instances back.
	 */
	private static final long serialVersionUID = 1L;

	private String itemIdentifier;
	private String contextKey;

	public String getItemIdentifier() {
		return itemIdentifier;
	}

	public void setItemIdentifier(String itemIdentifier) {
		this.itemIdentifier = itemIdentifier;
	}

	public String getContextKey() {
		return contextKey;
	}

	public void setContextKey(String contextKey) {
		this.contextKey = contextKey;
	}

}
