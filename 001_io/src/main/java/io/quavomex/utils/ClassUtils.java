package io.quavomex.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClassUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(ClassUtils.class);


	/**
	 * Gets the pure class name. This strips off the proxy definition part of the class name. E.g. asdf$$asdf
	 *
	 * @param className the class name
	 * @return the pure class name
	 */
	public static String getPureClassName(String className) {
		if(className == null) {
			className = "";
		}
		if(className.contains("$$")) {
			int index = className.indexOf("$$");
			className = className.substring(0, index);
			if(StringUtils.endsWith(className, "_")) {
				className = StringUtils.substring(className, 0, -1);
			}

		}
		return className;
	}
	
	/**
	 * Gets the endpoint name.
	 *
	 * @param fullClassName the name
	 * @return the endpoint name
	 */
	public static String getEndpointName(String fullClassName) {
		String endpoint = "not-found";
		if(StringUtils.isNotBlank(fullClassName)) {
			String classNamePure = StringUtils.substringAfter(fullClassName, ".domain.");
			String className = StringUtils.substringBeforeLast(classNamePure, ".");
			endpoint = StringUtils.replace(className,".", "-");
		}
		return endpoint;
	}

	/**
	 * Gets the endpoint address.
	 *
	 * @param fullClassName the full class name
	 * @return the endpoint address
	 */
	public static String getEndpointAddress(String contextPath, String fullClassName) {
		String endpoint = "not-found";
		if(StringUtils.isNotBlank(fullClassName)) {
			endpoint = getEndpointName(fullClassName);
			if(StringUtils.isNotBlank(contextPath)) {
				if(!contextPath.startsWith("/")) contextPath = "/" + contextPath;
				if(!contextPath.endsWith("/")) contextPath = contextPath + "/";
				endpoint = contextPath + "service/rest/domain/" + endpoint;
			}
		}
		return endpoint;
	}

	
	/**
	 * Checks if is class name match. This compares last part of package definition
	 * 
	 * E.g. com.example.domain.model.Bill -&gt; Bill
	 * 
	 * @param obj the obj
	 * @param classNameInput the class name input
	 * @return true, if is class name match
	 */
	public static boolean isClassNameMatch(Object obj, String classNameInput) {
		boolean matches = false;
		String className = "." + classNameInput;
		if (StringUtils.endsWithIgnoreCase(obj.getClass().getName(), className)) {
			matches = true;
		}
		return matches;
	}

	/**
	 * Gets the method by name.
	 *
	 * @param instance   the instance
	 * @param methodName the method name
	 * @return the method by name
	 * @throws NoSuchMethodException the no such method exception
	 */
	public static Method getMethodByName(Object instance, String methodName) throws NoSuchMethodException {
		Method[] allMethods = instance.getClass().getMethods();
		Method foundMethod = null;
		for (Method method : allMethods) {
			if (method.getName().equals(methodName)) {
				foundMethod = method;
			}
		}
		if (foundMethod == null) {
			throw new NoSuchMethodException(methodName);
		}
		return foundMethod;
	}

	public static Object mergeInstances(Object originalInstance, Object newInstance) {
		Object mergedInstance = originalInstance;
		Method[] methodList = newInstance.getClass().getMethods();
		String getterMethod = null;
		Object getterValue = null;
		for (Method method : methodList) {
			getterValue = null;
			if (method.getName().startsWith("get")) {
				getterMethod = method.getName().substring(3);
				if(!getterMethod.equalsIgnoreCase("objid")) {
					getterValue = invokeGetterMethod(newInstance, getterMethod, false);
					invokeSetterMethod(mergedInstance, getterMethod, getterValue);
				}
			}
		}
		return mergedInstance;
	}
	
	/**
	 * Property name to method.
	 *
	 * @param propertyName the property name
	 * @param methodPrefix the method prefix
	 * @return the string
	 */
	private static String propertyNameToMethod(String propertyName, String methodPrefix) {
		return methodPrefix + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
	}

	/**
	 * Sets the value.
	 *
	 * @param instance the instance
	 * @param propertyName the property name
	 * @param propertyValue the property value
	 * @param onlyIfNotNull the only if not null
	 */
	public static void setValue(Object instance, String propertyName, Object propertyValue, boolean onlyIfNotNull) {
		Object currentValue = invokeGetterMethod(instance, propertyName, true);
		if((currentValue instanceof CharSequence && onlyIfNotNull && StringUtils.isBlank((String)currentValue)) || !onlyIfNotNull) {
			invokeSetterMethod(instance, propertyName, propertyValue, true);
		} else if((onlyIfNotNull && currentValue == null) || !onlyIfNotNull) {
			invokeSetterMethod(instance, propertyName, propertyValue);
		}
	}
	
	/**
	 * Invoke setter method.
	 * @param instance the instance
	 * @param propertyName the property name
	 * @param setValue     the set value
	 * @return the object
	 */
	public static Object invokeSetterMethod(Object instance, String propertyName, Object setValue) {
		Class<?> valueClass = Object.class;
		if(setValue != null) {
			valueClass = setValue.getClass();
		}
		return invokeSetterMethod(instance, propertyName, setValue, valueClass, false);
	}

	/**
	 * Invoke setter method.
	 * 
	 * @param instance the instance
	 * @param propertyName the property name
	 * @param setValue the set value
	 * @param allowSetNull the allow set null
	 * @return the object
	 */
	public static Object invokeSetterMethod(Object instance, String propertyName, Object setValue, boolean allowSetNull) {
		Class<?> valueClass = Object.class;
		if(setValue != null) {
			valueClass = setValue.getClass();
		}
		return invokeSetterMethod(instance, propertyName, setValue, valueClass, allowSetNull);
	}
	
	/**
	 * Invoke setter method.
	 *
	 * @param instance the instance
	 * @param propertyName the property name
	 * @param setValue the set value
	 * @param valueClass the value class
	 * @param allowSetNull the allow set null
	 * @return the object
	 */
	public static Object invokeSetterMethod(Object instance, String propertyName, Object setValue, Class<?> valueClass, boolean allowSetNull) {

		String methodSetterName = propertyNameToMethod(propertyName, "set");

		if (instance == null || (setValue == null && allowSetNull == false)) {
			return instance;
		}

		if (propertyName.split("\\.").length > 1) {
			String[] propertyPathSplitted = propertyName.split("\\.");
			Object intermediateResult = invokeGetterMethod(instance, propertyPathSplitted[0], false);
			if (intermediateResult != null) {
				String subPropertyName = propertyName.substring(propertyPathSplitted[0].length() + 1);
				invokeSetterMethod(intermediateResult, subPropertyName, setValue, allowSetNull);
			}
		} else {

			Method setterMethod = null;
			Class<?> setterValueClass = null;
			Object setToValue = null;
			
			try {
				setterMethod = getMethodByName(instance, methodSetterName);
				setterValueClass = setterMethod.getParameterTypes()[0];
				setToValue = castValue(setterValueClass, setValue);
				if(setValue!= null || allowSetNull) {
					setterMethod.invoke(instance, setToValue);
				}
			} catch (Exception e) {
				LOGGER.debug("Value {} ({}) is not applicable for {}", setValue, setterValueClass, propertyName);
			}

		}
		return instance;
	}
	
	/**
	 * Invoke add method.
	 *
	 * @param instance the instance
	 * @param propertyName the property name
	 * @param setValue the set value
	 * @return the object
	 */
	public static Object invokeAddMethod(Object instance, String propertyName, Object setValue) {
		
		if(setValue != null) {

			try {
				Method addMethod = ClassUtils.getMethodByName(instance, propertyName);
				Class<?> setterValueClass = addMethod.getParameterTypes()[0];
				Object addValue = castValue(setterValueClass, setValue);
				if(setValue != null) {
					addMethod.invoke(instance, addValue);
				}
			} catch (Exception e) {
				LOGGER.warn("Could not add {} to {} of {}", setValue, propertyName, instance, e);
			}
			
		} else {
			LOGGER.warn("Skip adding empty value to attr {} for object {}", propertyName, instance);
		}
		
		return instance;
		
		
	}
	
	/**
	 * Invoke add method.
	 *
	 * @param instance the instance
	 * @param propertyName the property name
	 * @param setValue the set value
	 * @param valueClass the value class
	 * @return the object
	 */
	public static Object invokeAddMethod(Object instance, String propertyName, Object setValue, Class<?> valueClass) {
		String methodAddName = propertyNameToMethod(propertyName, "addTo");

		if (instance == null || setValue == null) {
			return instance;
		}
		
		try {
			Method instanceAddMethod = instance.getClass().getMethod(methodAddName, valueClass);
			instanceAddMethod.invoke(instance, setValue);
		} catch (NoSuchMethodException e) {

			methodAddName = propertyNameToMethod(propertyName, "add");
			try {
				Method instanceAddMethod = instance.getClass().getMethod(methodAddName, valueClass);
				instanceAddMethod.invoke(instance, setValue);
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException e1) {
			
				try {
					// try the singular form, e.g. "addItem" instead of "addItems"
					methodAddName = StringUtils.substring(methodAddName, 0, -1);
					Method instanceAddMethod = instance.getClass().getMethod(methodAddName, valueClass);
					instanceAddMethod.invoke(instance, setValue);
				} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
						| InvocationTargetException e2) {
					LOGGER.error("Error occured", e2);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error occured", e);
		}

		return instance;
	}
	
	/**
	 * Invoke getter method.
	 *
	 * @param instance the instance
	 * @param propertyName the property name
	 * @return the object
	 */
	public static Object invokeGetterMethod(Object instance, String propertyName) {
		return invokeGetterMethod(instance, propertyName, false);
	}


	/**
	 * Invoke getter method.
	 *
	 * @param instance the instance
	 * @param propertyName the property name
	 * @param nullReturn the null return
	 * @return the object
	 */
	public static Object invokeGetterMethod(Object instance, String propertyName, boolean nullReturn) {
		
		String methodGetterName = propertyNameToMethod(propertyName, "get");
		
		Object result = null;
		
		if (propertyName.split("\\.").length > 1) {
			String[] propertyPathSplitted = propertyName.split("\\.");
			Object intermediateResult = invokeGetterMethod(instance, propertyPathSplitted[0], nullReturn);
			if (intermediateResult != null) {
				if(intermediateResult instanceof List) {
					if(((List)intermediateResult).size() > 0) {
						intermediateResult = ((List)intermediateResult).get(0);						
					} else {
						intermediateResult = null;
					}
				}
				String subPropertyName = propertyName.substring(propertyPathSplitted[0].length() + 1);
				result = invokeGetterMethod(intermediateResult, subPropertyName, nullReturn);
			}
		} else {

			try {

				Method instanceGetter = instance.getClass().getMethod(methodGetterName);
				result = instanceGetter.invoke(instance);

				if(instanceGetter.getReturnType().equals(String.class) && result == null && nullReturn == false) {
					result = "";
				}
				
			} catch (Exception e) {
			}

		}

		return result;
	}

	/**
	 * Gets the as string.
	 *
	 * @param instance  the instance
	 * @param fieldName the field name
	 * @return the as string
	 */
	public static String getAsString(Object instance, String fieldName) {
		String stringValue = "";
		Object fieldValueObj = invokeGetterMethod(instance, fieldName);
		if (fieldValueObj != null) {
			stringValue = fieldValueObj.toString();
		}
		return stringValue;
	}

	/**
	 * Cast.
	 *
	 * @param setterValueClass the setter value class
	 * @param setValue         the set value
	 * @return the object
	 */
	public static Object cast(String setterValueClass, Object setValue) {
		Class<?> clazz = null;

		if (StringUtils.isNotBlank(setterValueClass)) {
			switch(setterValueClass.toLowerCase()) {
				case "double": clazz = Double.class;
					break;
				case "int":
				case "integer": clazz = Integer.class;
					break;
				default : clazz = String.class;
			}
		}

		if(clazz != null) {
			return castValue(clazz, setValue);
		} else {
			return null;
		}

	}	
	
	/**
	 * Cast value.
	 *
	 * @param <E>              a class must be generic for casting
	 * @param setterValueClass the setter value class
	 * @param setValue         the set value
	 * @return the e
	 */
	public static <E> Object castValue(Class<E> setterValueClass, Object setValue) {

		if (setterValueClass.equals(String.class)) {
			String setValueString = null;
			if (setValue != null) {
				setValueString = String.valueOf(setValue);
			}
			if (setValueString != null && setValueString.matches("-?\\d+(\\.\\d+)?") == true) {
				// we have a numerical value - check if end with ".0"
				if (StringUtils.endsWith(setValueString, ".0")) {
					setValueString = setValueString.substring(0, setValueString.length() - 2);
				}
			}
			setValue = setValueString;

		} else if (setterValueClass.equals(Boolean.class)
				|| StringUtils.equals(setterValueClass.getName(), "boolean")) {
			if (setValue instanceof String) {
				setValue = Boolean.valueOf((String) setValue);
			} else if (setValue instanceof Double) {
				if (((Double) setValue).equals(1.0d)) {
					setValue = true;
				} else {
					setValue = false;
				}
			}
		} else if (setterValueClass.equals(Integer.class)
				|| StringUtils.equals(setterValueClass.getName(), "int")) {
			if (setValue instanceof String) {
				if (((String) setValue).contains(".")) {
					double doubleValue = Double.parseDouble((String) setValue);
					setValue = (int) doubleValue;
				} else {
					setValue = Integer.valueOf((String) setValue);					
				}
			} else if (setValue instanceof Number) {
				setValue = ((Number) setValue).intValue();
			} else if (setValue != null && (setValue.getClass().getName().startsWith("net.sf")
					|| setValue.getClass().getName().startsWith("org.hibernate"))) {
				setValue = null;
			} else {
				setterValueClass.cast(setValue);
			}
		} else if (setterValueClass.equals(Double.class) || setterValueClass.equals(Number.class)
				|| StringUtils.equals(setterValueClass.getName(), "double")) {
			if (setValue instanceof String) {
				setValue = Double.valueOf((String) setValue);
			} else if (setValue instanceof Number) {
				setValue = ((Number) setValue).doubleValue();
			} else {
				setterValueClass.cast(setValue);
			}
		} else if (setterValueClass.equals(Float.class) || StringUtils.equals(setterValueClass.getName(), "float")) {
			if (setValue instanceof String) {
				setValue = Float.valueOf((String) setValue);
			} else if (setValue instanceof Number) {
				setValue = ((Number) setValue).floatValue();
			} else if (setValue != null && !setValue.getClass().getName().startsWith("net.sf")
					&& !setValue.getClass().getName().startsWith("org.hibernate")) {
				setterValueClass.cast(setValue);
			} else {
				setValue = 0.0f;
			}
		} else if (setterValueClass.equals(BigDecimal.class)) {
			if (setValue instanceof String) {
				setValue = new BigDecimal((String) setValue);
			} else if (setValue instanceof Number) {
				setValue = new BigDecimal(setValue.toString());
			} else {
				setterValueClass.cast(setValue);
			}
		} else if (setterValueClass.equals(Date.class)) {
			if (setValue instanceof String) {
				setValue = DateUtils.getDateFromString((String) setValue);
	    	}
		} else if (Enum.class.isAssignableFrom(setterValueClass) && setValue != null) {

			try {
				Class<? extends Enum> enumClass = (Class<? extends Enum>) setterValueClass;
				@SuppressWarnings("rawtypes")
				Enum enumValue = Enum.valueOf(enumClass, setValue.toString());
				setValue = enumValue;
			} catch (Exception e) {
				LOGGER.warn("Value {} can not be converted to enum {}", setValue, setterValueClass.getClass());
			}

		}

		return setValue;
	}

}
