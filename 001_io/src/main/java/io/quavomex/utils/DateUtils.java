package io.quavomex.utils;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtils extends org.apache.commons.lang3.time.DateUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(DateUtils.class);

  /**
   * Parses a date in the form yyyy-MM-dd'T'HH:mm:ssZ, yyyy-MM-dd or dd.MM.yyyy.
   *
   * @param dateString the date as text
   * @return the date or null if the text has none of the forms
   */
  public static Date getDateFromString(String dateString) {
    try {
      return parseDateStrictly(dateString, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd", "dd.MM.yyyy");
    } catch (ParseException e) {
      LOGGER.warn("Could not convert {} to date", dateString);
    }
    return null;
  }

  /**
   * Gets date time formatted.
   *
   * @param date the date
   * @return the date in the form yyyyMMddHHmmss
   */
  public static String getDateTimeFormatted(Date date) {
    return DateFormatUtils.format(date, "yyyyMMddHHmmss");
  }
}
