package io.quavomex.utils;

import io.quavomex.utils.model.Diff;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DiffUtils {
	
	/**
	 * Checks if is attr modified.
	 *
	 * @param attrName the attr name
	 * @param diffList the diff list
	 * @return true, if is attr modified
	 */
	public static boolean isAttrModified(String attrName, List<Diff> diffList) {
		boolean isModified = false;

		if(diffList != null && diffList.isEmpty() == false) {
			for (Diff diff : diffList) {
				if(diff.getAttrName().equals(attrName)) {
					if(diff.getOldValue() != null && diff.getNewvalue() != null
							&& !StringUtils.equals(diff.getOldValue().toString(), diff.getNewvalue().toString())) {
						isModified = true;
					}
				}
			}
		}
		
		return isModified;
		
	}
	
	/**
	 * Checks if is equals.
	 *
	 * @param obj1 the obj 1
	 * @param obj2 the obj 2
	 * @return true, if is equals
	 */
	public static boolean isEquals(Object obj1, Object obj2) {
		boolean result = false;

		if(obj1 == null && obj2 == null) {
			return true;
		}
		
		if (obj1 != null && obj1 instanceof String && obj2 == null) {
			obj2 = "";
		}
		if (obj2 != null && obj2 instanceof String && obj1 == null) {
			obj1 = "";
		}
		
		
		if (obj1 instanceof String && obj2 instanceof String) {
			String obj1String = (String)obj1;
			String obj2String = (String)obj2;
			obj1String = StringUtils.replace(obj1String, "\n", "");
			obj1String = StringUtils.replace(obj1String, "\r", "");
			obj2String = StringUtils.replace(obj2String, "\n", "");
			obj2String = StringUtils.replace(obj2String, "\r", "");
			result = StringUtils.equals(obj1String, obj2String);
		} else if (obj1 instanceof Number && obj2 instanceof Number) {
			result = obj1.equals(obj2);
		}
		
		return result;
		
	}
	

}
