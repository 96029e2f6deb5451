/*
 * Pairs a map of named values with an accuracy score for one match result; two instances are equal
 * only when both the scores and the maps match.
 */
package io.quavomex.utils.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class MapDataWithAccuracy {

    /**
     * LinkedHashMap keeps keys in insertion order, and getData hands out this same map, so a
     * caller's changes show here.
     */
    private Map<String, Object> data = new LinkedHashMap<>();
    private double accuracy;

    public Map<String, Object> getData() {
        return data;
    }

    public void addData(String key, Object value) {
        data.put(key, value);
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MapDataWithAccuracy)) {
            return false;
        }
        MapDataWithAccuracy other = (MapDataWithAccuracy) obj;
        // Double.compare treats NaN as equal to itself but 0.0 as unlike -0.0, which agrees with
        // the Double hash used in hashCode.
        return Double.compare(accuracy, other.accuracy) == 0 && data.equals(other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, accuracy);
    }

}
