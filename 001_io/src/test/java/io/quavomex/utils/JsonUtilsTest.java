/*
 * Covers JSON detection and extraction from text, null-tolerant reads from Gson objects,
 * conversion to and from JSON, maps with default values, and rendering of sheet maps as Creole
 * tables.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonUtilsTest {

  @Test
  void jsonDetection() {
    assertTrue(JsonUtils.isJson("{\"a\":1}"));
    assertTrue(JsonUtils.isJson("[1,2]"));
    assertFalse(JsonUtils.isJson("plain text"));
    assertFalse(JsonUtils.isJson("{broken:"));
    // An empty array is rejected by default; false as the second argument accepts it.
    assertFalse(JsonUtils.isJson("[]"));
    assertTrue(JsonUtils.isJson("[]", false));
    assertFalse(JsonUtils.isJson(null));
    assertTrue(JsonUtils.isList("[1,2]"));
    // Only the top level counts, so an object holding an array is not a list.
    assertFalse(JsonUtils.isList("{\"a\":[1,2]}"));

    assertEquals("[1,2]", JsonUtils.extractJsonFromEndOfString("Result: [1,2]"));
    // Extraction keeps nested brackets, drops trailing words and skips the earlier [ok] for the
    // later object; text without JSON gives null.
    assertEquals("[{\"a\":[1]}]", JsonUtils.extractJsonFromEndOfString("Result: [{\"a\":[1]}] end"));
    assertEquals("{\"a\":1}", JsonUtils.extractJsonFromEndOfString("Result: {\"a\":1} done"));
    assertEquals("{\"a\":1}", JsonUtils.extractJsonFromEndOfString("Status [ok] {\"a\":1}"));
    assertNull(JsonUtils.extractJsonFromEndOfString("no json"));

    JsonObject obj = JsonParser.parseString("{\"a\":\"x\",\"n\":5,\"z\":null}").getAsJsonObject();
    assertEquals("x", JsonUtils.getAsString(obj, "a"));
    assertNull(JsonUtils.getAsString(obj, "missing"));
    // A JSON null reads like a missing member: null for strings and 0 for longs, and a null object
    // also gives 0.
    assertNull(JsonUtils.getAsString(obj, "z"));
    assertEquals(5L, JsonUtils.getAsLong(obj, "n"));
    assertEquals(0L, JsonUtils.getAsLong(obj, "z"));
    assertEquals(0L, JsonUtils.getAsLong(null, "n"));
  }

  @Test
  void jsonConversion() {
    // Arrays become lists whose numbers are Gson doubles, and objects become maps; JSON matching
    // neither allowed class, or text that is not JSON, gives null.
    assertEquals(List.of(1.0, 2.0), JsonUtils.getFromJson("[1,2]", List.class, Map.class));
    assertEquals(Map.of("a", "b"), JsonUtils.getFromJson("{\"a\":\"b\"}", List.class, Map.class));
    assertNull(JsonUtils.getFromJson("{\"a\":1}", List.class, List.class));
    assertNull(JsonUtils.getFromJson("text", List.class, Map.class));

    assertEquals("{\"a\":1}", JsonUtils.toJson(Map.of("a", 1)));
    assertEquals("{}", JsonUtils.toJson(null));
    assertEquals("\"{\\\\\\\"a\\\\\\\":1}\"", JsonUtils.toJsonString(Map.of("a", 1), true));
    assertEquals("\"\\\"{\\\\\\\"a\\\\\\\":1}\\\"\"", JsonUtils.toJsonString(Map.of("a", 1), false));

    // A <dv:...:dv> suffix sets the default: numeric text becomes a Float, other text stays a
    // string, and a plain key gets an empty string.
    Map<String, Object> map = JsonUtils.newMapWithWithDefault("name", "count<dv:5:dv>", "unit<dv:kg:dv>");
    assertEquals("", map.get("name"));
    assertEquals(5f, map.get("count"));
    assertEquals("kg", map.get("unit"));
    assertTrue(JsonUtils.newMapWithWithDefault((String[]) null).isEmpty());

    Map<String, Object> parent = JsonUtils.newMap();
    Map<String, Object> child = JsonUtils.newChildMap(parent, "child");
    // The child is stored under its key and returned as the same instance; a null parent still
    // yields a new empty map.
    assertSame(child, parent.get("child"));
    assertTrue(JsonUtils.newChildMap(null, "x").isEmpty());
  }

  @Test
  void creoleTables() {
    Map<String, Object> first = new LinkedHashMap<>();
    first.put("item", "Tea");
    first.put("price", 2);
    first.put("note", null);
    Map<String, Object> second = new LinkedHashMap<>();
    second.put("item", "Milk");
    second.put("price", 1.5);
    second.put("since", new Date(0));
    Map<String, Object> sheets = new LinkedHashMap<>();
    sheets.put("Prices", List.of(first, second));
    sheets.put("Empty", null);

    // Each sheet gets a heading of seven equals signs and a header row from its first row's keys.
    // Cells follow each row's own values, with <fN> marking numbers and <fD> marking dates, and
    // nulls become blank. A null sheet keeps only its heading.
    assertEquals("======= Prices =======\n\n"
        + "|= item|= price|= note|\n"
        + "| Tea|<fN> 2| |\n"
        + "| Milk|<fN> 1.5|<fD> " + new Date(0) + "|\n"
        + "\n\n======= Empty =======\n\n", JsonUtils.toCreole(sheets));
    // Input that is not a map renders as empty.
    assertEquals("", JsonUtils.toCreole("not a map"));
  }
}
