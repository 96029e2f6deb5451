/*
 * Checks how Diff renders old and new values, whether a named attribute changed within a diff
 * list, and a loose equality that ignores line breaks and treats null like an empty string.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quavomex.utils.model.Diff;

import java.util.List;

import org.junit.jupiter.api.Test;

class DiffUtilsTest {

  @Test
  void diffs() {
    // The value strings print whole numbers without a fraction, while the summary line shows the
    // new value as given, 2.0.
    Diff price = new Diff("price", "k", "Number", 1, 2.0);
    assertEquals("1", price.getOldValueString());
    assertEquals("2", price.getNewValueString());
    assertEquals("price (Number): 1 -> 2.0", price.getDiffAsString());
    Diff text = new Diff("text", "t", "String", null, "x".repeat(300));
    assertNull(text.getOldValueString());
    // Long values are cut to 200 characters: 197 characters plus three dots.
    assertEquals("x".repeat(197) + "...", text.getNewValueString());

    assertTrue(DiffUtils.isAttrModified("price", List.of(text, price)));
    // Equal values, an absent name or a null list all count as unmodified.
    assertFalse(DiffUtils.isAttrModified("price", List.of(new Diff("price", "k", "Number", 1, 1))));
    assertFalse(DiffUtils.isAttrModified("text", List.of(text)));
    assertFalse(DiffUtils.isAttrModified("other", List.of(price)));
    assertFalse(DiffUtils.isAttrModified("price", null));

    assertTrue(DiffUtils.isEquals("a\r\nb", "ab"));
    assertTrue(DiffUtils.isEquals(null, ""));
    assertTrue(DiffUtils.isEquals(null, null));
    assertFalse(DiffUtils.isEquals("x", null));
    assertTrue(DiffUtils.isEquals(1, 1));
    // Values of different classes never compare equal, not even 1 and 1L.
    assertFalse(DiffUtils.isEquals(1, 1L));
    assertFalse(DiffUtils.isEquals(1, "1"));
  }
}
