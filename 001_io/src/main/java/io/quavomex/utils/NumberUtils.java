package io.quavomex.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumberUtils extends org.apache.commons.lang3.math.NumberUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(NumberUtils.class);

  /** The constant ONE_HUNDRED. */
  public static final BigDecimal ONE_HUNDRED = new BigDecimal(100);

  /**
   * To float float.
   *
   * @param value the value
   * @return the float
   */
  public static Float toFloat(Object value) {
    BigDecimal bigDecimal = toBigDecimal(value);
    return bigDecimal.floatValue();
  }

  /**
   * Value of before space float.
   *
   * @param textValue the text value
   * @return the float
   */
  public static Float valueOfBeforeSpace(String textValue) {
    Float value = 0f;
    if (StringUtils.isNotEmpty(textValue)) {
      String stringBefore = StringUtils.substringBefore(textValue, " ");
      try {
        value = Float.valueOf(stringBefore);
      } catch (NumberFormatException e) { // ignore
      }
    }
    return value;
  }

  /**
   * Add float.
   *
   * @param input the input
   * @param addValue the add value
   * @return the float
   */
  public static Float add(Object input, Object addValue) {
    BigDecimal inputNumber = BigDecimal.ZERO;
    try {
      if (input != null) {
        input = ClassUtils.castValue(BigDecimal.class, input);
        if (input != null) {
          inputNumber = (BigDecimal) input;
        }
      }
      if (addValue != null) {
        BigDecimal addValueBigDecimal = (BigDecimal) ClassUtils.castValue(BigDecimal.class, addValue);
        inputNumber = inputNumber.add(addValueBigDecimal);
      }
    } catch (Exception e) {
      LOGGER.warn("Adding {} and {} failed", input, addValue);
    }

    return inputNumber.floatValue();
  }

  /**
   * Round big decimal.
   *
   * @param value the value
   * @return the big decimal
   */
  public static BigDecimal round(BigDecimal value) {
    value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
    return value;
  }

  /**
   * Round formatted string.
   *
   * @param value the value
   * @return the string
   */
  public static String roundFormatted(BigDecimal value) {
    value = round(value);
    NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMAN);
    DecimalFormat df = (DecimalFormat) nf;

    return df.format(value);
  }

  /**
   * Round float.
   *
   * @param value the value
   * @return the float
   */
  public static Float round(Float value) {
    return round(value, 2);
  }

  /**
   * Round float.
   *
   * @param value the value
   * @param fraction the fraction
   * @return the float
   */
  public static Float round(Float value, int fraction) {
    String decimalFormat = "#.##";
    if (fraction == 3) {
      decimalFormat = "#.###";
    }

    DecimalFormat newFormat = new DecimalFormat(decimalFormat, DecimalFormatSymbols.getInstance(Locale.ROOT));
    Float rounded = Float.valueOf(newFormat.format(value));

    return rounded;
  }

  /**
   * Divide float.
   *
   * @param number1 the number 1
   * @param number2 the number 2
   * @return the float
   */
  public static Float divide(Object number1, Object number2) {
    Float result = null;

    BigDecimal no1 = toBigDecimal(number1);
    BigDecimal no2 = toBigDecimal(number2);

    if (no1 != null && no2 != null && no2.signum() != 0) {
      result = no1.divide(no2, MathContext.DECIMAL64).floatValue();
    }

    return result;
  }

  /**
   * Gets formatted.
   *
   * @param value the value
   * @param currentLocale the current locale
   * @return the formatted
   */
  public static String getFormatted(BigDecimal value, Locale currentLocale) {
    if (value == null) value = BigDecimal.ZERO;
    return getFormatted(value.doubleValue(), currentLocale);
  }


  /**
   * Gets formatted.
   *
   * @param value the value
   * @param fallback the fallback
   * @param currentLocale the current locale
   * @return the formatted number
   */
  public static String getFormattedNumber(Number value, String fallback, Locale currentLocale) {
    if (value != null) return getFormatted(value.doubleValue(), currentLocale);
    return fallback;
  }

  /**
   * Gets formatted.
   *
   * @param value the value
   * @param currentLocale the current locale
   * @return the formatted
   */
  public static String getFormatted(double value, Locale currentLocale) {
    return getFormatted(value, 2, currentLocale);
  }

  /**
   * Gets formatted.
   *
   * @param value the value
   * @param fractionDigits the fractionDigits
   * @param currentLocale the current locale
   * @return the formatted value
   */
  public static String getFormatted(double value, int fractionDigits, Locale currentLocale) {
    NumberFormat numberFormatter = NumberFormat.getNumberInstance(currentLocale);
    numberFormatter.setMinimumFractionDigits(fractionDigits);
    numberFormatter.setMaximumFractionDigits(fractionDigits);
    String valueFormatted = numberFormatter.format(value);
    return valueFormatted;
  }

  /**
   * To big decimal.
   *
   * @param valueString the object
   * @return the big decimal
   */
  public static BigDecimal toBigDecimal(Object valueString) {
    BigDecimal value = BigDecimal.ZERO;
    try {
      if (valueString != null) {
        if (valueString instanceof BigDecimal) {
          value = (BigDecimal) valueString;
        } else if (valueString instanceof Float) {
          value = BigDecimal.valueOf((Float) valueString);
        } else if (valueString instanceof Double) {
          value = BigDecimal.valueOf((Double) valueString);
        } else if (valueString instanceof Integer) {
          value = BigDecimal.valueOf((Integer) valueString);
        } else {
          value = new BigDecimal(valueString.toString());
        }
      }
    } catch (Exception e) { // default is 0
    }
    return value;
  }

  /**
   * calculates x% of a given value
   *
   * @param value given number
   * @param perc percentual value
   * @return the x% of y
   */
  public static BigDecimal percOf(Object value, Object perc) {
    BigDecimal result = BigDecimal.ZERO;
    if (value != null && perc != null) {
      BigDecimal numValue = NumberUtils.toBigDecimal(value);
      BigDecimal percValue = NumberUtils.toBigDecimal(perc);

      if (numValue != null && percValue != null)
        result = numValue.multiply(percValue).divide(ONE_HUNDRED);
    }

    return result;
  }

  /**
   * isNotNull.
   *
   * @param value given number
   * @return value is not null (or 0)
   */
  public static boolean isNotNull(BigDecimal value) {
    return NumberUtils.isNotZero(value);
  }

  /**
   * isNotZero.
   *
   * @param value given number
   * @return value is not 0 (or null)
   */
  public static boolean isNotZero(BigDecimal value) {
    boolean notZero = false;
    if (value != null && value.signum() != 0) {
      notZero = true;
    }

    return notZero;
  }

  /**
   * check if value is within the given percentage of the reference value
   *
   * @param currentValue current value
   * @param refValue reference value
   * @param perc percentage off
   * @return the boolean
   */
  public static boolean isPercOff(Object currentValue, Object refValue, double perc) {
    BigDecimal currVal = NumberUtils.toBigDecimal(currentValue);
    BigDecimal refVal = NumberUtils.toBigDecimal(refValue);

    boolean isInRange = false;

    if (currVal != null && refVal != null) {
      BigDecimal percVal = BigDecimal.valueOf(perc);

      BigDecimal refValMin = refVal.multiply(ONE_HUNDRED.subtract(percVal)).divide(ONE_HUNDRED);
      BigDecimal refValMax = refVal.multiply(ONE_HUNDRED.add(percVal)).divide(ONE_HUNDRED);

      if (currVal.compareTo(refValMin) > 0 && currVal.compareTo(refValMax) < 0) isInRange = true;
    }

    return isInRange;
  }

  /**
   * convert minutes to hours
   *
   * @param value number Of Minutes
   * @return the double hours
   */
  public static double convertMinutesToHours(Object value) {
    BigDecimal minutes = NumberUtils.toBigDecimal(value).multiply(BigDecimal.valueOf(60000));
    return minutes.divide(BigDecimal.valueOf(3600000L), 2, RoundingMode.HALF_UP).doubleValue();
  }

  /**
   * convert minutes to hours
   *
   * @param value to convert
   * @param fractionDigits number of digits
   * @param zeroValue value to return if zero
   * @return the formatted hours
   */
  public static String convertMinutesToHoursFormatted(Object value, int fractionDigits, String zeroValue) {
    double hours = convertMinutesToHours(value);
    if ((Math.abs(hours) < 1e-323)) {
      return zeroValue;
    } else {
      return NumberUtils.getFormatted(hours, fractionDigits, Locale.GERMANY);
    }
  }

  /**
   * convert milliseconds to hours
   *
   * @param value number Of Milliseconds
   * @return the double hours
   */
  public static double convertToHours(Object value) {
    long milliseconds = 0;

    if (value == null)
      return milliseconds;

    if (value instanceof Long) {
      milliseconds = (Long) value;
    } else if (value instanceof Float) {
      milliseconds = ((Float) value).longValue();
    } else if (value instanceof Integer) {
      milliseconds = (Integer) value;
    } else if (value instanceof BigDecimal) {
      milliseconds = ((BigDecimal) value).longValue();
    } else if (value instanceof String) {
      milliseconds = NumberUtils.toBigDecimal(value).longValue();
    } else {
      try {
        milliseconds = Long.valueOf(value.toString());
      } catch (Exception e) {
        LOGGER.warn("Could not convert {} to number", value);
      }

    }

    BigDecimal estimate = BigDecimal.valueOf(milliseconds);
    BigDecimal conversion = BigDecimal.valueOf(3600000L);
    BigDecimal hours = estimate.divide(conversion, 2, BigDecimal.ROUND_HALF_UP);
    return hours.doubleValue();
  }

  /**
   * convert milliseconds to days
   *
   * @param value number Of Milliseconds
   * @return the double days
   */
  public static double convertToDays(Object value) {
    return convertToDays(value, 8, 0);
  }

  /**
   * convert milliseconds to days
   *
   * @param value number Of Milliseconds
   * @param hoursPerDayIn hours per day
   * @return the double days
   */
  public static double convertToDays(Object value, int hoursPerDayIn) {
    return convertToDays(value, hoursPerDayIn, 0);
  }

  /**
   * convert milliseconds to days
   *
   * @param value number Of Milliseconds
   * @param hoursPerDayIn hours per day
   * @param decimalsIn number of decimals
   * @return the double days
   */
  public static double convertToDays(Object value, int hoursPerDayIn, int decimalsIn) {
    BigDecimal hours = BigDecimal.valueOf(convertToHours(value));
    BigDecimal days = BigDecimal.valueOf(0.0);
    BigDecimal hoursPerDay = BigDecimal.valueOf(hoursPerDayIn);
    if (hours.signum() > 0) {
      days = hours.divide(hoursPerDay, decimalsIn, BigDecimal.ROUND_HALF_UP);
    }
    return days.doubleValue();
  }

  /**
   * convert minutes to hours
   *
   * @param minutes number Of Minutes
   * @return the double hours
   */
  public static double convertMinutesToHours(float minutes) {
    BigDecimal estimate = BigDecimal.valueOf(minutes);
    BigDecimal conversion = BigDecimal.valueOf(60);
    BigDecimal hours = estimate.divide(conversion, 1, BigDecimal.ROUND_DOWN);
    return hours.doubleValue();
  }

  /**
   * Calculates if n0 is less than n1
   *
   * @param n0In object to cast to Float
   * @param n1In object to cast to Float
   * @return n0 < n1
   */
  public static boolean isLessThan(Object n0In, Object n1In) {
    Float n0 = (Float) ClassUtils.castValue(Float.class, n0In);
    Float n1 = (Float) ClassUtils.castValue(Float.class, n1In);
    // default 0
    n0 = n0 != null ? n0 : new Float(0.0f);
    n1 = n1 != null ? n1 : new Float(0.0f);

    return n0 < n1;
  }

  /**
   * Calculates if n0 is greater than n1
   *
   * @param n0In object to cast to Float
   * @param n1In object to cast to Float
   * @return n0 > n1
   */
  public static boolean isGreaterThan(Object n0In, Object n1In) {
    Float n0 = (Float) ClassUtils.castValue(Float.class, n0In);
    Float n1 = (Float) ClassUtils.castValue(Float.class, n1In);
    // default 0
    n0 = n0 != null ? n0 : new Float(0.0f);
    n1 = n1 != null ? n1 : new Float(0.0f);

    return n0 > n1;
  }

  /**
   * Is '{@code inputObject}' is equal to one of the '{@code compareToObjects}'.
   *
   * @param inputObject object to cast to Float
   * @param compareToObjects objects to cast to Float, where one need to match to equal
   * @return indicator where 'is equal to one of'
   */
  public static boolean isEqualToAny(Object inputObject, Object... compareToObjects) {
    Float input = (Float) ClassUtils.castValue(Float.class, inputObject);
    if (input != null) {
      for (Object compareToValue : compareToObjects) {
        Float compareTo = (Float) ClassUtils.castValue(Float.class, compareToValue);
        if (compareTo != null && input.compareTo(compareTo) == 0)
          return true;
      }
    }
    return false;
  }

  /**
   * Calculates if s1 is less than s2
   *
   * @param s1 string 1
   * @param s2 string 2
   * @return s1 < s2
   */
  public static boolean isLessThan(String s1, String s2) {
    boolean lessThan = false;
    try {
      Float f1 = Float.valueOf(s1);
      Float f2 = Float.valueOf(s2);
      lessThan = isLessThan(f1, f2);
    } catch (Exception e) { // not comparable --> less than false
    }
    return lessThan;
  }

  /**
   * Calculates if s1 is greater than s2
   *
   * @param s1 string 1
   * @param s2 string 2
   * @return s1 > s2
   */
  public static boolean isGreaterThan(String s1, String s2) {
    boolean greaterThan = false;
    try {
      Float f1 = Float.valueOf(s1);
      Float f2 = Float.valueOf(s2);
      greaterThan = isGreaterThan(f1, f2);
    } catch (Exception e) { // not comparable --> greater than false
    }
    return greaterThan;
  }

  /**
   * Calculates if n0 is within the range
   *
   * @param n0 the value
   * @param rangeFrom start of the range
   * @param rangeTo end of the range
   * @return whether n0 is in the range
   */
  public static boolean isInRange(Float n0, Float rangeFrom, Float rangeTo) {
    // default 0
    n0 = n0 != null ? n0 : new Float(0.0f);
    rangeFrom = rangeFrom != null ? rangeFrom : new Float(0.0f);
    rangeTo = rangeTo != null ? rangeTo : new Float(0.0f);
    // == 0 results should be interpreted as no range is set

    if (rangeFrom > 0 && rangeTo == 0) {
      // 0 + to empty --> the value has to be at least above from
      return n0 >= rangeFrom;
    } else if (rangeFrom > rangeTo) {
      // if negative order swap
      return n0 <= rangeFrom && n0 >= rangeTo;
    } else {
      return n0 >= rangeFrom && n0 <= rangeTo;
    }
  }

  /**
   * Convert from duration string to milliseconds. <br>
   * <br>
   * <b>Example:</b> <code>1h</code><br>
   * <br>
   * <b>Supported units:</b> <code>
   * s: seconds <br>
   * m: minutes <br>
   * h: hours <br>
   * d: days <br>
   * </code> <br>
   * If no unit is defined milliseconds are used as a fallback.
   *
   * @param durationString to convert
   * @return the number in milliseconds
   */
  public static Long convertFromDurationString(final String durationString) {
    Long castedValueLong = 0L;
    String castedValueString = StringUtils.trim(durationString);
    if (StringUtils.isNotBlank(castedValueString)) {
      if (castedValueString.endsWith("s")) {
        castedValueLong = Long.valueOf(castedValueString.replace("s", "")) * 1000L;
      } else if (castedValueString.endsWith("m")) {
        castedValueLong = Long.valueOf(castedValueString.replace("m", "")) * 60L * 1000L;
      } else if (castedValueString.endsWith("h")) {
        castedValueLong =
            Long.valueOf(castedValueString.replace("h", "")) * 60L * 60L * 1000L;
      } else if (castedValueString.endsWith("d")) {
        castedValueLong =
            Long.valueOf(castedValueString.replace("d", "")) * 24L * 60L * 60L * 1000L;
      } else {
        castedValueLong = Long.valueOf(castedValueString);
      }
    }
    return castedValueLong;
  }

  /**
   * Convert from duration of hours.
   *
   * @param duration in milliseconds
   * @return the string in hours
   */
  public static String convertToDurationFromMillsToHours(Long duration) {
    String durationString = null;
    if (duration != null) {
      durationString = duration / 60 / 60 / 1000 + "h";
    }
    return durationString;
  }

  /**
   * Formats a value according to the given number format code.
   *
   * @param value the value
   * @param numberFormat the format code like N0, P01C or N02C
   * @param currentLocale the current locale
   * @return the formatted value
   */
  public static String getFormatted(float value, String numberFormat, Locale currentLocale) {
    NumberFormat numberFormatter = NumberFormat.getNumberInstance(currentLocale);
    String prefix = "";
    String suffix = "";
    if (numberFormat != null)
      switch (numberFormat) {
        case "P0":
          suffix = " %";
        case "N0":
          numberFormatter.setMinimumFractionDigits(0);
          numberFormatter.setMaximumFractionDigits(0);
          break;
        case "P01C":
          suffix = " %";
        case "N01C":
          numberFormatter.setMinimumFractionDigits(1);
          numberFormatter.setMaximumFractionDigits(1);
          break;
        case "P02C":
          suffix = " %";
        case "N02C":
          numberFormatter.setMinimumFractionDigits(2);
          numberFormatter.setMaximumFractionDigits(2);
          break;
        default:
          break;
      }
    else {
      numberFormatter.setMinimumFractionDigits(2);
      numberFormatter.setMaximumFractionDigits(2);
    }

    String valueFormatted = prefix + numberFormatter.format(value) + suffix;
    return valueFormatted;
  }

  /**
   * Transforms a amount string into double value. The number format is determined by the string
   * (1.234,56 means German etc.).
   *
   * @param value to transform
   * @return the double value
   * @throws ParseException
   */
  public static Double getAmountByString(final Object value) throws ParseException {
    Locale locale;
    String str = (String) value;
    if (StringUtils.indexOf(str, ",") == str.length() - 3)
      locale = Locale.GERMANY;
    else if (StringUtils.contains(str, "'")) {
      locale = new Locale("de", "CH");
      str = StringUtils.replace(str, "'", String.valueOf(DecimalFormatSymbols.getInstance(locale).getGroupingSeparator()));
    }
    else
      locale = Locale.US;
    NumberFormat nf = NumberFormat.getInstance(locale);
    nf.setMinimumFractionDigits(2);
    nf.setParseIntegerOnly(false);

    Number res = nf.parse(str);
    return res.doubleValue();
  }
}
