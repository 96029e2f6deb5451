/*
 * Plain HashMap from a String key to lists of matcher rules.
 */
package io.quavomex.utils.model;

import java.util.HashMap;
import java.util.List;

public class MatcherRuleMap extends HashMap<String, List<MatcherRule>> {

    private static final long serialVersionUID = 1L;

}
