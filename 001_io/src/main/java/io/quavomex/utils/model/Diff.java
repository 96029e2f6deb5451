package io.quavomex.utils.model;

import io.quavomex.utils.ClassUtils;
import io.quavomex.utils.StringUtils;

import java.io.Serializable;

/**
 * Entity representing a difference
 *
 *
 */

public class Diff implements Serializable {
  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /** attr name */
  private String attrName;

  /** external key */
  private String attrExternalKey;

  /** Attribute Type */
  private String attrType;

  /** old value */
  private transient Object oldValue;

  /** old value shortened string */
  private String oldValueString;

  /** new Value */
  private transient Object newvalue;

  /** new Value shortened string */
  private String newValueString;

  /**
   * @param attrName
   * @param attrExternalKey
   * @param attrType
   * @param oldValue
   * @param newValue
   */
  public Diff(final String attrName, final String attrExternalKey, final String attrType, final Object oldValue,
      final Object newValue) {
    super();
    setAttrName(attrName);
    setAttrExternalKey(attrExternalKey);
    setAttrType(attrType);
    setOldValue(oldValue);
    setNewvalue(newValue);
    if (newValue != null) {
      setNewValueString(StringUtils.shortenString(((String) ClassUtils.castValue(String.class, newValue)), 200));
    }
    if (oldValue != null) {
      setOldValueString(StringUtils.shortenString(((String) ClassUtils.castValue(String.class, oldValue)), 200));
    }
  }

  /**
   * @return the oldValueString
   */
  public String getOldValueString() {
    return oldValueString;
  }

  /**
   * @param pOldValueString the oldValueString to set
   */
  public void setOldValueString(final String pOldValueString) {
    oldValueString = pOldValueString;
  }

  /**
   * @return the newValueString
   */
  public String getNewValueString() {
    return newValueString;
  }

  /**
   * @param pNewValueString the newValueString to set
   */
  public void setNewValueString(final String pNewValueString) {
    newValueString = pNewValueString;
  }

  /**
   * @return the attrName
   */
  public String getAttrName() {
    return attrName;
  }

  /**
   * @param pAttrName the attrName to set
   */
  public void setAttrName(final String pAttrName) {
    attrName = pAttrName;
  }

  /**
   * @return the attrExternalKey
   */
  public String getAttrExternalKey() {
    return attrExternalKey;
  }

  /**
   * @param pAttrExternalKey the attrExternalKey to set
   */
  public void setAttrExternalKey(final String pAttrExternalKey) {
    attrExternalKey = pAttrExternalKey;
  }

  /**
   * @return the attrType
   */
  public String getAttrType() {
    return attrType;
  }

  /**
   * @param pAttrType the attrType to set
   */
  public void setAttrType(final String pAttrType) {
    attrType = pAttrType;
  }

  /**
   * @return the oldValue
   */
  public Object getOldValue() {
    return oldValue;
  }

  /**
   * @param pOldValue the oldValue to set
   */
  public void setOldValue(final Object pOldValue) {
    oldValue = pOldValue;
  }

  /**
   * @return the newvalue
   */
  public Object getNewvalue() {
    return newvalue;
  }

  /**
   * @param pNewvalue the newvalue to set
   */
  public void setNewvalue(final Object pNewvalue) {
    newvalue = pNewvalue;
  }

  public String getDiffAsString() {
    return this.attrName + " (" + this.attrType + "): " + (this.oldValue != null ? this.oldValue : this.oldValueString) + " -> "
        + (this.newvalue != null ? this.newvalue : this.newValueString);
  }
}
