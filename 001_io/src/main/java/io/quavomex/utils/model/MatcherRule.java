/*
 * Serializable, mutable description of one regex rule as read by MatcherUtils.matchRule: the
 * pattern, the named groups copied from each match, default values for keys the groups did not
 * fill, and the accuracy given to every match. Lists and maps are stored as passed, so later
 * changes by the caller show through.
 */
package io.quavomex.utils.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MatcherRule implements Serializable {

    private static final long serialVersionUID = 1L;
    private String regExp;
    /**
     * Copied unchanged onto each match built from this rule.
     */
    private double baseAccuracy;
    /**
     * Each name must be a named group in regExp.
     */
    private List<String> featuresFromRegExp;
    /**
     * May be null, in which case matchRule adds no defaults.
     */
    private Map<String, Object> additionalFeaturesWithDefaultValue;
    private Map<String, String> postProcessing;

    public MatcherRule(String regExp, double baseAccuracy, List<String> featuresFromRegExp, Map<String, Object> additionalFeaturesWithDefaultValue, Map<String, String> postProcessing) {
        super();
        this.regExp = regExp;
        this.baseAccuracy = baseAccuracy;
        this.featuresFromRegExp = featuresFromRegExp;
        this.additionalFeaturesWithDefaultValue = additionalFeaturesWithDefaultValue;
        this.postProcessing = postProcessing;
    }

    public String getRegExp() {
        return regExp;
    }

    public void setRegExp(String regExp) {
        this.regExp = regExp;
    }

    public double getBaseAccuracy() {
        return baseAccuracy;
    }

    public void setBaseAccuracy(double baseAccuracy) {
        this.baseAccuracy = baseAccuracy;
    }

    public List<String> getFeaturesFromRegExp() {
        return featuresFromRegExp;
    }

    public void setFeaturesFromRegExp(List<String> featuresFromRegExp) {
        this.featuresFromRegExp = featuresFromRegExp;
    }

    public Map<String, Object> getAdditionalFeaturesWithDefaultValue() {
        return additionalFeaturesWithDefaultValue;
    }

    public void setAdditionalFeaturesWithDefaultValue(Map<String, Object> additionalFeaturesWithDefaultValue) {
        this.additionalFeaturesWithDefaultValue = additionalFeaturesWithDefaultValue;
    }

    public Map<String, String> getPostProcessing() {
        return postProcessing;
    }

    public void setPostProcessing(Map<String, String> postProcessing) {
        this.postProcessing = postProcessing;
    }

}
