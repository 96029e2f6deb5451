package io.quavomex.utils;

public class StringUtils extends org.apache.commons.lang3.StringUtils {

  /**
   * Shortens a string to the given length, ending in "..." if it was longer.
   *
   * @param value the value
   * @param maxLength the maximum length including the "..."
   * @return the shortened string or null
   */
  public static String shortenString(String value, int maxLength) {
    return abbreviate(value, maxLength);
  }

  /**
   * Appends the text to the string builder.
   *
   * @param sb the string builder
   * @param text the text to append
   * @return the string builder
   */
  public static StringBuilder addToSB(StringBuilder sb, String text) {
    return sb.append(text);
  }
}
