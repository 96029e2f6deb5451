/*
 * Checks that ParamUtils.getParam returns a map entry in the type of its fallback, so 5 comes back
 * as "5" for a string fallback and as 5 for an int fallback; a null value gives an empty string,
 * and a missing key or a null map gives the fallback.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ParamUtilsTest {

  @Test
  void parameters() {
    Map<String, Object> params = new HashMap<>();
    params.put("a", 5);
    params.put("b", null);
    assertEquals("5", ParamUtils.getParam(params, "a", "x"));
    assertEquals("", ParamUtils.getParam(params, "b", "x"));
    assertEquals("x", ParamUtils.getParam(params, "c", "x"));
    assertEquals(5, ParamUtils.getParam(params, "a", 0));
    assertEquals(1, ParamUtils.getParam(null, "a", 1));
    assertEquals("5", ParamUtils.getParamValue(params, "a", null));
    // A stored null falls back to the default here, unlike getParam, which turned it into an empty
    // string.
    assertEquals("fb", ParamUtils.getParamValue(params, "b", "fb"));
    assertEquals("fb", ParamUtils.getParamValue(params, "c", "fb"));
  }
}
