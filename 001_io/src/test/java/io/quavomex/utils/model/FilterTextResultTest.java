/*
 * Checks that FilterTextResult adds the counts passed to addFound into its weight and keeps each
 * word with its count.
 */
package io.quavomex.utils.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class FilterTextResultTest {

  @Test
  void textFilterResult() {
    FilterTextResult result = new FilterTextResult();
    result.addFound("invoice", 2);
    result.addFound("total", 3);
    // The weight is 2 + 3 = 5.
    assertEquals(5, result.getWeight());
    assertEquals(Map.of("invoice", 2, "total", 3), result.getFound());
  }
}
