/*
 * Exercises TestContext through static calls, so its state can outlast a single test, and before()
 * is called ahead of each one. The tests cover variable lookup, system property fallback and
 * dotted keys built from configuration parts. They also cover context and identifier pairs, object
 * storage, one-time step tracking, reset, dump formatting and template evaluation.
 */
package io.quavomex.utils.testutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TestContextTest {

	@BeforeEach
	void before() {
		TestContext.before();
	}

	@Test
	void testVariables() throws Exception {
		TestContext.put("user", "ann");
		TestContext.put("empty", null);
		assertEquals("ann", TestContext.get("user"));
		// A variable stored as null reads back as an empty string, while an unknown key throws
		// unless required is passed as false, in which case get returns null.
		assertEquals("", TestContext.get("empty"));
		assertEquals("Value for key missing.key is required",
				assertThrows(RequiredParameterNotSetException.class, () -> TestContext.get("missing.key")).getMessage());
		assertThrows(RequiredParameterNotSetException.class, () -> TestContext.get("missing.key", true));
		assertNull(TestContext.get("opt.key", false));

		System.setProperty("testContextTest.sys", "fromSystem");
		try {
			// With no declared value, get falls back to the system property; once the key is put,
			// the declared value wins.
			assertEquals("fromSystem", TestContext.get("testContextTest.sys"));
			TestContext.put("testContextTest.sys", "declared");
			assertEquals("declared", TestContext.get("testContextTest.sys"));
		} finally {
			System.clearProperty("testContextTest.sys");
		}

		TestContext.put("shop.test.protocol", "https");
		TestContext.put("shop.test.host", "shop.example");
		TestContext.put("shop.test.port", "8443");
		TestContext.put("shop.test.context", "/app");
		// The three parts are joined with dots, so this reads shop.test.port, and a missing key in
		// this form returns null instead of throwing.
		assertEquals("8443", TestContext.get("shop", "test", "port"));
		assertNull(TestContext.get("shop", "test", "timeout"));
		assertEquals("https://shop.example:8443/app", TestContext.getUrlForConfiguratioon("shop", "test"));

		// putWithContext keeps a value and a context under one key, while for a plain variable
		// getContext returns the value itself, as the user check shows.
		TestContext.putWithContext("order", "4711", "checkout");
		assertEquals("checkout", TestContext.getContext("order"));
		assertEquals("4711", TestContext.getIdentifier("order"));
		assertEquals("ann", TestContext.getContext("user"));

		TestContext.remote("user");
		assertThrows(RequiredParameterNotSetException.class, () -> TestContext.get("user"));
	}

	@Test
	void testBookkeeping() {
		List<String> cart = List.of("tea");
		TestContext.putObject("cart", cart);
		TestContext.putObject("none", null);
		assertSame(cart, TestContext.getObject("cart"));
		assertNull(TestContext.getObject("none"));

		// The first call for a step id returns false and marks it, a repeat returns true, and a
		// different id starts unmarked.
		assertFalse(TestContext.getStepAlreadyExecuted("s1", "Login"));
		assertTrue(TestContext.getStepAlreadyExecuted("s1", "Login"));
		assertFalse(TestContext.getStepAlreadyExecuted("s2", "Logout"));

		TestContext.put("a", "1");
		TestContext.put("b", "2");
		assertEquals(Map.of("a", "1", "b", "2"), TestContext.getAllDeclaredVariables());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TestContext.dump(new PrintStream(out));
		// dump pads each name to 40 characters (1 + 39 here), then writes "=  " and the value.
		assertTrue(out.toString().contains("a" + " ".repeat(39) + "=  1\n"));
		assertTrue(out.toString().contains("b" + " ".repeat(39) + "=  2\n"));

		// reset clears declared variables, stored objects and executed steps alike.
		TestContext.reset();
		assertTrue(TestContext.getAllDeclaredVariables().isEmpty());
		assertNull(TestContext.getObject("cart"));
		assertFalse(TestContext.getStepAlreadyExecuted("s1", "Login"));
	}

	@Test
	void expressions() {
		TestContext.putObject("numberFormatted", 42);
		TestContext.putObject("customer", "Ann");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// $testId and $year expand to the test identifier and the current calendar year.
		assertEquals(TestContext.getTestIdentifier() + " " + year, TestContext.evaluate("$testId $year"));
		assertEquals("ABC 42", TestContext.evaluate("$str.upperCase('abc') $nu.toInt('42')"));
		// With numberFormatted set to 42, $number6digits and $number3digits give 000042 and 042,
		// and $customer reads the stored object.
		assertEquals("000042 042 Ann", TestContext.evaluate("$number6digits $number3digits $customer"));
		// A template that fails to parse evaluates to an empty string rather than throwing.
		assertEquals("", TestContext.evaluate("Hello #if("));
	}
}
