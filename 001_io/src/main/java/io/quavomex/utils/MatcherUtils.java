/*
 * Turns text into feature maps by running a rule's regular expression over it, and reads such maps
 * back out of a nested result structure. matchRule makes one MapDataWithAccuracy per regex match
 * from the named groups plus the rule's defaults, and appends it to a list the caller owns,
 * skipping entries equal to one already in it. getBestMatch walks map "result", then topicName,
 * then a list of entries, and returns the first non-null value stored under subTopicName. Matching
 * errors are only logged, so the list keeps whatever was added before the failure.
 */
package io.quavomex.utils;

import io.quavomex.utils.model.MapDataWithAccuracy;
import io.quavomex.utils.model.MatcherRule;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatcherUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(MatcherUtils.class);

    /**
     * Uses the topic name also as the key looked up inside each entry's data.
     */
    public static Object getBestMatch(Object resultObject, String topicName) {
        return getBestMatch(resultObject, topicName, topicName);
    }

    /**
     * Returns null when any level is missing or has the wrong type, or no entry holds a non-null
     * value; for {"result": {"t": [e1, e2]}} where only e2's data has "s" mapped to 5, topic "t"
     * and sub-topic "s" give 5.
     */
    public static Object getBestMatch(Object resultObject, String topicName, String subTopicName) {

        Object result = null;
        if (resultObject != null && resultObject instanceof Map) {
            Map<String, Object> dataEntryMap = (Map<String, Object>) resultObject;
            if (dataEntryMap.containsKey("result")) {
                Object dataEntryMapResult = dataEntryMap.get("result");
                if (dataEntryMapResult != null && dataEntryMapResult instanceof Map) {
                    Map<String, Object> dataEntryMapResultMap = (Map<String, Object>) dataEntryMapResult;
                    if( dataEntryMapResultMap != null && dataEntryMapResultMap.containsKey(topicName) ) {
                        Object topicResult = dataEntryMapResultMap.get(topicName);
                        if( topicResult != null && topicResult instanceof List ) {
                            List<MapDataWithAccuracy> dataWithAccuracyList =  ((List<MapDataWithAccuracy>) topicResult);
                            for( MapDataWithAccuracy topicResultListEntry : dataWithAccuracyList ) {
                                if( topicResultListEntry.getData() != null && topicResultListEntry.getData().containsKey(subTopicName)) {
                                    Object topicResultListEntryObject = topicResultListEntry.getData().get(subTopicName);
                                    if( topicResultListEntryObject != null ) {
                                        // The first non-null value wins, so list order sets
                                        // priority.
                                        result = topicResultListEntryObject;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;

    }

  public static void matchRule(MatcherRule rule, List<MapDataWithAccuracy> result, String searchIn) {
    try {
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(rule.getRegExp());
        Matcher m = p.matcher(searchIn);
        while (m.find()) {
            MapDataWithAccuracy newResult = new MapDataWithAccuracy();
            for (String groupName : rule.getFeaturesFromRegExp()) {
                // A name that is not a named group in the regex throws here; the catch below then
                // ends matching for the remaining text.
                newResult.addData(groupName, m.group(groupName));
            }
            if (rule.getAdditionalFeaturesWithDefaultValue() != null) {
                for (Map.Entry<String, Object> def : rule.getAdditionalFeaturesWithDefaultValue().entrySet()) {
                    // Defaults only fill keys the regex groups did not already set.
                    if (!newResult.getData().containsKey(def.getKey())) {
                        newResult.addData(def.getKey(), def.getValue());
                    }
                }
            }
            // Every match from one rule gets the same accuracy.
            newResult.setAccuracy(rule.getBaseAccuracy());
            // add if not already in result
            if (!result.contains(newResult)) {
                result.add(newResult);
            }
        }
    } catch (Exception e) {
        // Also reached for an invalid pattern or null regex or input, which Pattern and Matcher
        // reject with exceptions.
        LOGGER.warn("Error while matching RegEx: {}", ExceptionUtils.getRootCause(e));
    }
  }

}
