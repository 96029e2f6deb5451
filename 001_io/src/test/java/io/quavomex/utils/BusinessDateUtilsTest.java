/*
 * Checks the previous-working-day lookup and holiday detection on fixed calendar days.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class BusinessDateUtilsTest {

  @Test
  void businessDates() {
    // GregorianCalendar months are zero-based; a Monday steps back over the weekend to Friday, and
    // a Wednesday steps back to the Tuesday before.
    assertEquals(new GregorianCalendar(2024, 2, 1).getTime(),
        BusinessDateUtils.getPreviousWorkingDay(new GregorianCalendar(2024, 2, 4).getTime()));
    assertEquals(new GregorianCalendar(2024, 2, 5).getTime(),
        BusinessDateUtils.getPreviousWorkingDay(new GregorianCalendar(2024, 2, 6).getTime()));
    // Christmas Day is a holiday, while the day before and the same day in January are not.
    assertTrue(BusinessDateUtils.isHoliday(new GregorianCalendar(2024, 11, 25)));
    assertFalse(BusinessDateUtils.isHoliday(new GregorianCalendar(2024, 11, 24)));
    assertFalse(BusinessDateUtils.isHoliday(new GregorianCalendar(2024, 0, 25)));
  }
}
