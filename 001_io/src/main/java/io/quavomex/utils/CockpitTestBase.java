/*
 * Holds a start time and an identifier for each test; before() fills both, and getTestIdentifier
 * calls it lazily when no identifier exists.
 */
package io.quavomex.utils;

import java.util.Date;

import org.apache.commons.lang3.RandomStringUtils;

public abstract class CockpitTestBase  {
	
	private String testIdentifier;

	private Date testStart;

	public void before() {
		setTestStart(new Date());
		// Five random letters make identifiers unlikely to repeat when their formatted timestamps
		// are the same.
		testIdentifier = DateUtils.getDateTimeFormatted(new Date()) + RandomStringUtils.randomAlphabetic(5);
	}
	
	public String getTestIdentifier() {
		// Lazy initialisation also overwrites testStart, even one set earlier through
		// setTestStart.
		if(testIdentifier == null) {
			this.before();
		}
		return testIdentifier;
	}
	
	public void setTestIdentifier(String testIdentifier) {
		this.testIdentifier = testIdentifier;
	}
	
	public Date getTestStart() {
		return testStart;
	}

	public void setTestStart(Date testStart) {
		this.testStart = testStart;
	}

}
