package io.quavomex.utils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonUtils {

  /** The constant LOGGER. */
  private static final Logger LOGGER = LoggerFactory.getLogger(JsonUtils.class);

  /**
   * Checks whether a string is JSON with content: it has to contain brackets, a separator and
   * has to be parseable.
   *
   * @param json the json
   * @return boolean boolean
   */
  public static boolean isJson(String json) {
    return isJson(json, true);
  }

  /**
   * Checks whether a string looks like JSON. If content is not required, only the presence of
   * brackets is checked; otherwise the string also needs a separator and has to be parseable.
   *
   * @param json the json
   * @param requiresContent whether the json has to have parseable content
   * @return boolean boolean
   */
  public static boolean isJson(String json, boolean requiresContent) {
    try {
      if (!StringUtils.containsAny(json, "[", "{")) return false;

      // if just content of the brackets is not requested, it can stop now
      if (!requiresContent) return true;

      if (!StringUtils.containsAny(json, ":", ",")) return false;

      // if there is anything in between the brackets it should be valid JSON
      JsonParser.parseString(json);
    } catch (Exception e) {
      // unable to parse, so assuming it is not JSON
      return false;
    }
    return true;
  }

  /**
   * Is list boolean.
   *
   * @param json the json
   * @return the boolean
   */
  public static boolean isList(String json) {
    boolean isList = false;
    if (isJson(json) && StringUtils.startsWith(json, "[") && StringUtils.endsWith(json, "]"))
      isList = true;
    return isList;
  }

  /**
   * Extract json from end of string string.
   *
   * @param input the input
   * @return the string
   */
  public static String extractJsonFromEndOfString(String input) {
    String jsonPart = null;
    // if any json is found the last [ is the JSON list; because JSON is strict this should resolve
    // all text until after EOF
    jsonPart = StringUtils.substringAfterLast(input, "[");
    if (StringUtils.isNotBlank(jsonPart)) {
      // there might be more content after the json, so cut until last ]
      jsonPart = "[" + StringUtils.substringBeforeLast(jsonPart, "]") + "]";

      // validate if actually json
      if (!isJson(jsonPart)) jsonPart = null;
    }

    if (StringUtils.isBlank(jsonPart)) {
      // if no last bracket is found try the first bracket; because it could be an object like such
      // {.*}
      if (StringUtils.contains(input, "[") && StringUtils.contains(input, "]")) {
        jsonPart = StringUtils.substringAfter(input, "[");
        jsonPart = StringUtils.substringBeforeLast(jsonPart, "]");
        jsonPart = "[" + jsonPart + "]";
      }
      if (!isJson(jsonPart) && StringUtils.contains(input, "{") && StringUtils.contains(input, "}")) {
        jsonPart = StringUtils.substringAfter(input, "{");
        jsonPart = StringUtils.substringBeforeLast(jsonPart, "}");
        jsonPart = "{" + jsonPart + "}";
      }
      // validate if actually json
      if (!isJson(jsonPart)) jsonPart = null;

    }
    return jsonPart;
  }

  /**
   * Gets as string.
   *
   * @param obj the obj
   * @param fieldName the field name
   * @return the as string
   */
  public static String getAsString(JsonObject obj, String fieldName) {
    String stringValue = null;
    if (obj != null && obj.has(fieldName) && !obj.get(fieldName).isJsonNull()) {
      stringValue = obj.get(fieldName).getAsString();
    }
    return stringValue;
  }

  /**
   * Gets as long.
   *
   * @param obj the obj
   * @param fieldName the field name
   * @return the as long
   */
  public static long getAsLong(JsonObject obj, String fieldName) {
    long longValue = 0;
    if (obj != null && obj.has(fieldName) && !obj.get(fieldName).isJsonNull()) {
      longValue = obj.get(fieldName).getAsLong();
    }
    return longValue;
  }

  /**
   * Gets from json.
   *
   * @param json the json
   * @param clazzLists the class used if the json is a list
   * @param clazzSingle the class used if the json is a single object
   * @return the from json
   */
  public static Object getFromJson(String json, Class<?> clazzLists, Class<?> clazzSingle) {
    Object result = null;
    if (JsonUtils.isJson(json)) {
      final GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
      final Gson gson = gsonBuilder.create();
      try {
        if (StringUtils.startsWith(json, "[")) {
          result = gson.fromJson(json, clazzLists);
        } else {
          result = gson.fromJson(json, clazzSingle);
        }
      } catch (JsonSyntaxException e) {
        LOGGER.warn("Error when converting JSON {}", json);
      }
    }
    return result;
  }

  /**
   * New list list.
   *
   * @return the list
   */
  public static List<Object> newList() {
    List<Object> list = Lists.newArrayList();
    return list;
  }

  /**
   * New map map.
   *
   * @return the map
   */
  public static Map<String, Object> newMap() {
    Map<String, Object> map = Maps.newLinkedHashMap();
    return map;
  }

  public static Map<String, Object> newMapWithWithEmptyString(String... keys) {
    Map<String, Object> map = Maps.newLinkedHashMap();
    if (keys != null) {
      for (String key : keys) {
        map.put(key, "");
      }
    }
    return map;
  }

  public static Map<String, Object> newMapWithWithDefault(String... keys) {
    Map<String, Object> map = Maps.newLinkedHashMap();
    if (keys != null) {
      String entryKey;
      Object defaultValue;
      for (String key : keys) {
        if (StringUtils.contains(key, "<dv:") && StringUtils.contains(key, ":dv>")) {
          entryKey = StringUtils.substringBefore(key, "<dv:");
          defaultValue = StringUtils.substringBetween(key, "<dv:", ":dv>");
          if (defaultValue != null && NumberUtils.isCreatable(defaultValue.toString()))
            defaultValue = Float.valueOf(defaultValue.toString());
        } else {
          entryKey = key;
          defaultValue = "";
        }

        map.put(entryKey, defaultValue);
      }
    }
    return map;
  }

  /**
   * New child map map.
   *
   * @param parent the parent
   * @param key the key
   * @return the map
   */
  public static Map<String, Object> newChildMap(Map<String, Object> parent, String key) {
    Map<String, Object> childMap = Maps.newLinkedHashMap();
    if (parent != null) parent.put(key, childMap);
    return childMap;
  }

  /**
   * To json string.
   *
   * @param instance the instance
   * @return the string
   */
  public static String toJson(Object instance) {
    Gson gson = new Gson();
    if (instance != null) return gson.toJson(instance);
    return "{}";
  }

  /**
   * @param instance Format: Map<SHEETNAME,List<Map<HEADERNAME, HEADERVALUE>>>
   * @return the string
   */
  public static String toCreole(Object instance) {
    StringBuilder creole = new StringBuilder();
    if (instance != null && instance instanceof Map) {
      Map<String, Object> sheets = (Map<String, Object>) instance;

      for (Map.Entry<String, Object> sheet : sheets.entrySet()) {
        if (creole.length() > 0) creole.append("\n\n");
        StringUtils.addToSB(creole, "======= " + sheet.getKey() + " =======\n\n");

        if (sheet.getValue() != null && sheet.getValue() instanceof List) {
          StringBuilder tableHeader = new StringBuilder();
          boolean defineHeading = true;
          List<Object> sheetValueList = (List<Object>) sheet.getValue();
          for (Object sheetValueObject : sheetValueList) {
            StringBuilder tableRow = new StringBuilder();
            if (sheetValueObject != null && sheetValueObject instanceof Map) {
              Map<String, Object> sheetValueMap = (Map<String, Object>) sheetValueObject;
              for (Map.Entry<String, Object> cell : sheetValueMap.entrySet()) {
                if (defineHeading)
                  tableHeader = StringUtils.addToSB(tableHeader, "|= " + cell.getKey());
                String cellValue = "|";
                if (cell.getValue() != null) {
                  if (cell.getValue() instanceof Date) cellValue += "<fD>";
                  else if (cell.getValue() instanceof Number) cellValue += "<fN>";

                  cellValue += " " + cell.getValue().toString();
                } else {
                  cellValue += " ";
                }
                tableRow = StringUtils.addToSB(tableRow, cellValue);
              }
              if (defineHeading) {
                tableHeader = tableHeader.append("|\n");
                creole.append(tableHeader.toString());
              }
              tableRow = tableRow.append("|\n");
              creole.append(tableRow.toString());

              defineHeading = false;
            }
          }
        }
      }
    }

    return creole.toString();
  }

  /**
   * To json string string.
   *
   * @param instance the instance
   * @param preventDoubleQuotes whether the outer escaped quotes are stripped
   * @return the string
   */
  public static String toJsonString(Object instance, boolean preventDoubleQuotes) {
    String queryParamsString = "";
    Gson gson = new Gson();
    queryParamsString = gson.toJson(instance);
    queryParamsString = gson.toJson(queryParamsString);
    queryParamsString = gson.toJson(queryParamsString);
    if (preventDoubleQuotes && StringUtils.startsWith(queryParamsString, "\"")
        && StringUtils.endsWith(queryParamsString, "\"")) {
      queryParamsString = StringUtils.substringAfter(queryParamsString, "\"\\\"");
      queryParamsString = StringUtils.substringBeforeLast(queryParamsString, "\\\"\"");
      queryParamsString = "\"" + queryParamsString + "\"";
    }
    return queryParamsString;

  }
}
