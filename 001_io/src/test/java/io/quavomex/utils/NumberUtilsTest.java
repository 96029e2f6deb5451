/*
 * Exercises numeric helpers: lenient conversion and arithmetic, rounding, locale-aware formatting,
 * parsing amounts with mixed separators, duration conversions and comparisons. The assertions pin
 * which fallback each helper uses for null or invalid input: zero, null, false or an exception.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class NumberUtilsTest {

  @Test
  void numberArithmetic() {
    assertEquals(new BigDecimal("1.5"), NumberUtils.toBigDecimal("1.5"));
    assertEquals(new BigDecimal("2.5"), NumberUtils.toBigDecimal(2.5f));
    // Unparseable or null input becomes BigDecimal.ZERO instead of throwing.
    assertEquals(BigDecimal.ZERO, NumberUtils.toBigDecimal("abc"));
    assertEquals(BigDecimal.ZERO, NumberUtils.toBigDecimal(null));
    assertEquals(2.25f, NumberUtils.toFloat("2.25"));
    assertEquals(3.5f, NumberUtils.add("1.5", 2));
    assertEquals(0f, NumberUtils.add(null, null));
    // Operands may be text or numbers; a non-numeric operand makes the result 0 rather than the
    // other operand.
    assertEquals(0f, NumberUtils.add("x", 1));
    assertEquals(2.5f, NumberUtils.divide(10f, 4));
    assertEquals(0.5f, NumberUtils.divide(1, 2));
    // Division by zero returns null.
    assertNull(NumberUtils.divide(1, 0));
    assertEquals(0, new BigDecimal(30).compareTo(NumberUtils.percOf(200, 15)));
    assertEquals(BigDecimal.ZERO, NumberUtils.percOf(null, 15));
    // Default rounding is two places, half up, so 1.005 becomes 1.01; the float overload also
    // takes a digit count.
    assertEquals(new BigDecimal("1.01"), NumberUtils.round(new BigDecimal("1.005")));
    assertEquals(1.23f, NumberUtils.round(1.234f));
    assertEquals(1.235f, NumberUtils.round(1.2346f, 3));
    Locale defaultLocale = Locale.getDefault();
    // A German default locale checks that float rounding ignores the decimal comma; finally
    // restores the locale for other tests.
    Locale.setDefault(Locale.GERMANY);
    try {
      assertEquals(1.23f, NumberUtils.round(1.234f));
    } finally {
      Locale.setDefault(defaultLocale);
    }
    assertTrue(NumberUtils.isNotZero(BigDecimal.ONE));
    assertFalse(NumberUtils.isNotZero(new BigDecimal("0.00")));
    assertFalse(NumberUtils.isNotZero(null));
    // Only the text before the first space is parsed; a non-number or null gives 0.
    assertEquals(12.5f, NumberUtils.valueOfBeforeSpace("12.5 kg"));
    assertEquals(0f, NumberUtils.valueOfBeforeSpace("many kg"));
    assertEquals(0f, NumberUtils.valueOfBeforeSpace(null));
  }

  @Test
  void numberFormattingAndParsing() throws Exception {
    assertEquals("1.234,50", NumberUtils.getFormatted(new BigDecimal("1234.5"), Locale.GERMANY));
    assertEquals("0.00", NumberUtils.getFormatted((BigDecimal) null, Locale.US));
    assertEquals("1,234.57", NumberUtils.getFormattedNumber(1234.567, "-", Locale.US));
    assertEquals("-", NumberUtils.getFormattedNumber(null, "-", Locale.US));
    assertEquals("1.235", NumberUtils.getFormatted(1.23456, 3, Locale.US));
    // N formats a number, and P adds a space and a percent sign without scaling by 100. The digits
    // after the letter set the decimal places, so P01C keeps one.
    assertEquals("1,235", NumberUtils.getFormatted(1234.56f, "N0", Locale.US));
    assertEquals("1,235 %", NumberUtils.getFormatted(1234.56f, "P0", Locale.US));
    assertEquals("1,234.6 %", NumberUtils.getFormatted(1234.56f, "P01C", Locale.US));
    assertEquals("1.234,56", NumberUtils.getFormatted(1234.56f, "N02C", Locale.GERMANY));
    assertEquals("1,234.56", NumberUtils.getFormatted(1234.56f, (String) null, Locale.US));
    assertEquals("1.234,57", NumberUtils.roundFormatted(new BigDecimal("1234.567")));

    // Comma, dot and apostrophe grouping are all accepted, with the final separator read as the
    // decimal mark in each case here.
    assertEquals(1234.56, NumberUtils.getAmountByString("1.234,56"));
    assertEquals(1234.56, NumberUtils.getAmountByString("1,234.56"));
    assertEquals(1234.56, NumberUtils.getAmountByString("1'234.56"));
    assertEquals(1.23456789E7, NumberUtils.getAmountByString("12'345'678.9"));
    assertEquals(12.5, NumberUtils.getAmountByString("12.5"));
    assertThrows(ParseException.class, () -> NumberUtils.getAmountByString("abc"));
  }

  @Test
  void durations() {
    // Milliseconds are divided by 3,600,000 and rounded to two places: 300,000 ms is 0.0833 hours,
    // shown as 0.08.
    assertEquals(2.0, NumberUtils.convertToHours(7200000L));
    assertEquals(1.5, NumberUtils.convertToHours("5400000"));
    assertEquals(0.08, NumberUtils.convertToHours(300000));
    // Days are hours divided by hours per day, 8 unless given, rounded to the places in the third
    // argument. Five minutes over 8 is 0.01, 16 h is 2 days, 8 h over 4 is 2, and 10 h over 8 is
    // 1.25.
    assertEquals(0.01, NumberUtils.convertToDays(300000L, 8, 2));
    assertEquals(0.0, NumberUtils.convertToHours(null));
    assertEquals(2.0, NumberUtils.convertToDays(57600000L));
    assertEquals(2.0, NumberUtils.convertToDays(28800000L, 4));
    assertEquals(1.25, NumberUtils.convertToDays(36000000L, 8, 2));
    assertEquals(0.0, NumberUtils.convertToDays(0));
    // The Object overload gives 1.67 for 100 minutes, while the float overload returns 1.6.
    assertEquals(1.67, NumberUtils.convertMinutesToHours((Object) 100));
    assertEquals(1.6, NumberUtils.convertMinutesToHours(100f));
    assertEquals("1,50", NumberUtils.convertMinutesToHoursFormatted(90, 2, "-"));
    assertEquals("-", NumberUtils.convertMinutesToHoursFormatted(0, 2, "-"));
    // Text is trimmed and read by its h, s, m or d suffix; bare digits are milliseconds, empty
    // text is 0, and other text throws.
    assertEquals(7200000L, NumberUtils.convertFromDurationString(" 2h "));
    assertEquals(30000L, NumberUtils.convertFromDurationString("30s"));
    assertEquals(300000L, NumberUtils.convertFromDurationString("5m"));
    assertEquals(86400000L, NumberUtils.convertFromDurationString("1d"));
    assertEquals(250L, NumberUtils.convertFromDurationString("250"));
    assertEquals(0L, NumberUtils.convertFromDurationString(""));
    assertThrows(NumberFormatException.class, () -> NumberUtils.convertFromDurationString("abc"));
    assertEquals("2h", NumberUtils.convertToDurationFromMillsToHours(7200000L));
    assertNull(NumberUtils.convertToDurationFromMillsToHours(null));
  }

  @Test
  void numberComparisons() {
    // Numbers and numeric text mix; null counts as less than 1, and unparseable text makes the
    // comparison false.
    assertTrue(NumberUtils.isLessThan(1, "2"));
    assertTrue(NumberUtils.isLessThan(null, 1));
    assertFalse(NumberUtils.isGreaterThan(2.5, 3));
    assertTrue(NumberUtils.isLessThan("1.5", "2"));
    assertFalse(NumberUtils.isLessThan("a", "2"));
    assertTrue(NumberUtils.isGreaterThan("3", "2"));
    assertFalse(NumberUtils.isGreaterThan("x", "1"));
    // Matching is numeric, so 2 equals 2.0, and a null candidate is passed over.
    assertTrue(NumberUtils.isEqualToAny(2, "1", null, 2.0));
    assertFalse(NumberUtils.isEqualToAny(5, 1, 2));
    assertTrue(NumberUtils.isInRange(5f, 1f, 10f));
    // The bounds may come in either order, and a null bound leaves that side open.
    assertTrue(NumberUtils.isInRange(5f, 10f, 1f));
    assertFalse(NumberUtils.isInRange(5f, 6f, 0f));
    assertTrue(NumberUtils.isInRange(7f, 6f, null));
    // True when the value lies within the given percent of the reference: 105 is 5 percent from
    // 100, inside 10; 111 is 11 percent, outside.
    assertTrue(NumberUtils.isPercOff(105, 100, 10));
    assertFalse(NumberUtils.isPercOff(111, 100, 10));
  }
}
