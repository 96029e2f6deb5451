/*
 * Checks that a regex rule records one scored result per distinct match, and that the best-match
 * lookup reads a key from the stored results.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quavomex.utils.model.MapDataWithAccuracy;
import io.quavomex.utils.model.MatcherRule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MatcherUtilsTest {

  @Test
  void ruleMatching() {
    Map<String, Object> defaults = new LinkedHashMap<>();
    defaults.put("name", "ignored");
    defaults.put("source", "text");
    // Named groups fill the listed keys; defaults add other keys, but a captured name wins over
    // the default one.
    MatcherRule rule = new MatcherRule("(?<name>[A-Z][a-z]+) (?<age>\\d+)", 0.8, List.of("name", "age"), defaults, null);
    List<MapDataWithAccuracy> result = new ArrayList<>();
    MatcherUtils.matchRule(rule, result, "Ann 30, Bob 40, Ann 30");

    // The repeated match is kept once, so three matches give two results, each with the rule's
    // accuracy of 0.8.
    assertEquals(2, result.size());
    assertEquals(Map.of("name", "Ann", "age", "30", "source", "text"), result.get(0).getData());
    assertEquals("Bob", result.get(1).getData().get("name"));
    assertEquals(0.8, result.get(1).getAccuracy());

    List<MapDataWithAccuracy> broken = new ArrayList<>();
    // An invalid pattern adds nothing instead of throwing.
    MatcherUtils.matchRule(new MatcherRule("(", 1, List.of(), null, null), broken, "text");
    assertTrue(broken.isEmpty());

    MapDataWithAccuracy withoutAge = new MapDataWithAccuracy();
    withoutAge.addData("name", "Eve");
    result.add(0, withoutAge);
    Map<String, Object> found = Map.of("result", Map.of("person", result));
    // The lookup goes through result and then the named list and returns 30, passing over the
    // entry without an age; no key, an unknown list or a non-map input give null.
    assertEquals("30", MatcherUtils.getBestMatch(found, "person", "age"));
    assertNull(MatcherUtils.getBestMatch(found, "person"));
    assertNull(MatcherUtils.getBestMatch(found, "company", "age"));
    assertNull(MatcherUtils.getBestMatch("no map", "person"));
  }
}
