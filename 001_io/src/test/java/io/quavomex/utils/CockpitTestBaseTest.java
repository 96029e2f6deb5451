/*
 * Checks the test identifier: fourteen start-time digits followed by five letters. It is created
 * on first read together with the start time, kept on later reads and renewed by before.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class CockpitTestBaseTest {

  static class ShopTest extends CockpitTestBase {
  }

  @Test
  void testIdentifiers() {
    ShopTest test = new ShopTest();
    // Until the first identifier request, the start time is null.
    assertNull(test.getTestStart());
    String identifier = test.getTestIdentifier();
    assertTrue(identifier.matches("\\d{14}[A-Za-z]{5}"), identifier);
    assertTrue(Math.abs(test.getTestStart().getTime() - new Date().getTime()) < 60000);
    // Ten digits cover the year through the hour of the start time.
    assertTrue(identifier.startsWith(DateUtils.getDateTimeFormatted(test.getTestStart()).substring(0, 10)));
    assertEquals(identifier, test.getTestIdentifier());
    test.before();
    assertNotEquals(identifier, test.getTestIdentifier());
  }
}
