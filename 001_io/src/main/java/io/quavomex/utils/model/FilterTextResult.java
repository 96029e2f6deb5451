package io.quavomex.utils.model;

import com.google.common.collect.Maps;

import java.util.Map;

public class FilterTextResult {

  private int weight;
  private Map<String, Integer> found;

  /**
   * @return the weight
   */
  public int getWeight() {
    return this.weight;
  }

  /**
   * @param weight the weight to set
   */
  public void setWeight(final int weight) {
    this.weight = weight;
  }

  /**
   * @return the found
   */
  public Map<String, Integer> getFound() {
    return this.found;
  }

  /**
   * @param found the found to set
   */
  public void setFound(final Map<String, Integer> found) {
    this.found = found;
  }

  /**
   * Records a found entry with its weight and adds the weight to the total.
   *
   * @param found the found entry
   * @param weight the weight of the entry
   */
  public void addFound(final String found, final Integer weight) {
    if (getFound() == null) {
      this.found = Maps.newHashMap();
    }
    getFound().put(found, weight);
    this.weight += weight;
  }

}
