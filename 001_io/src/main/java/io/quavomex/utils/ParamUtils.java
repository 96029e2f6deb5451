package io.quavomex.utils;

import java.util.Map;

public class ParamUtils {

  /**
   * Gets param.
   *
   * @param params the params
   * @param key the key
   * @param fallback the fallback
   * @return the param
   */
  public static <E> E getParam(Map<String, ?> params, String key, E fallback) {
    E paramValue = fallback;
    if (params != null && params.containsKey(key)) {
      Object paramValueObj = params.get(key);
      if (paramValue instanceof String) {
        if (paramValueObj != null) {
          paramValue = (E) paramValueObj.toString();
        } else {
          // empty objects should be returned as empty String
          paramValue = (E) "";
        }
      } else {
        paramValue = (E) paramValueObj;
      }
    }

    return paramValue;
  }

  /**
   * Gets param value.
   *
   * @param params the params
   * @param key the key
   * @param fallback the fallback
   * @return the param
   */
  public static Object getParamValue(Map<String, ?> params, String key, Object fallback) {
    Object paramValue = fallback;
    if (params != null && params.containsKey(key)) {
      Object paramValueObj = params.get(key);

      if (paramValueObj != null) {
        paramValue = paramValueObj.toString();
      }
    }
    return paramValue;
  }
}
