package io.quavomex.utils.testutils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.tools.ToolContext;
import org.apache.velocity.tools.ToolManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestContext {

	private static final Logger		log						= LoggerFactory.getLogger(TestContext.class);
	public static final String		contextKeySeparator		= "_@_";
	private static Map<String, String>	testContext				= Maps.newHashMap();
	private static Map<String, Object>	objectCache				= Maps.newHashMap();

	// identifiers of steps that have already been executed
	private static List<String>			stepsAlreadyExecutedList	= Lists.newArrayList();

	private static VelocityEngine			velocityEngine;
	private static String				testIdentifier;
	private static Date					testStart;

	public static void before() {
		reset();
		setTestStart(new Date());
		testIdentifier = testStart.toString() + RandomStringUtils.randomAlphabetic(5);
	}

	public static String getTestIdentifier() {
		return testIdentifier;
	}

	public static void setTestIdentifier(String testIdentifier) {
		TestContext.testIdentifier = testIdentifier;
	}

	public static Date getTestStart() {
		return testStart;
	}

	public static void setTestStart(Date testStart) {
		TestContext.testStart = testStart;
	}

	public static void reset() {
		testContext = Maps.newHashMap();
		objectCache = Maps.newHashMap();
		stepsAlreadyExecutedList = Lists.newArrayList();
	}

	public static void put(String key, String value) {
		if (testContext == null) {
			reset();
		}
		if (StringUtils.isEmpty(value)) {
			value = "";
		}
		testContext.put(key, value);
	}

	/**
	 * Puts the item identifier and the context key into the context, joined
	 * by the context key separator, so both parts can be read back later.
	 * 
	 * @param key
	 * @param itemIdentifier
	 * @param contextKey
	 */
	public static void putWithContext(String key, String itemIdentifier, String contextKey) {
		put(key, itemIdentifier + contextKeySeparator + contextKey);
	}

	/**
	 * Extract the context key from the context
	 * 
	 * @param key
	 * @return
	 * @throws RequiredParameterNotSetException 
	 */
	public static String getContext(String key) throws RequiredParameterNotSetException {
		String value = get(key);
		if (StringUtils.contains(value, contextKeySeparator)) {
			value = StringUtils.substringAfter(value, contextKeySeparator);
		}
		return value;
	}

	/**
	 * Extract the identifier from the context value.
	 * 
	 * @param key
	 * @return
	 * @throws RequiredParameterNotSetException 
	 */
	public static String getIdentifier(String key) throws RequiredParameterNotSetException {
		String value = get(key);
		if (StringUtils.contains(value, contextKeySeparator)) {
			value = StringUtils.substringBefore(value, contextKeySeparator);
		}
		return value;
	}

	public static void putObject(String key, Object instance) {
		if (instance != null) {
			objectCache.put(key, instance);
		} else {
			log.warn("Did not put {} to cache, as instance is null", key);
		}
	}

	public static Object getObject(String key) {
		if (objectCache.containsKey(key)) {
			return objectCache.get(key);
		}
		return null;
	}

	public static void remote(String key) {
		if (testContext.containsKey(key)) {
			testContext.remove(key);
		}
	}

	public static String get(String key) throws RequiredParameterNotSetException {
		return get(key, true);
	}

	/**
	 * Support to get parameter within a specific configuration context
	 * 
	 * @param application
	 * @param configuration
	 * @param parameter
	 * @return
	 * @throws RequiredParameterNotSetException 
	 */
	public static String get(String application, String configuration, String parameter) throws RequiredParameterNotSetException {
		String key = application + "." + configuration + "." + parameter;
		return get(key, false);
	}

	/**
	 * Builds the url from protocol, host, port and context of a specific
	 * configuration.
	 * 
	 * @param application
	 * @param configuration
	 * @return
	 * @throws RequiredParameterNotSetException 
	 */
	public static String getUrlForConfiguratioon(String application, String configuration) throws RequiredParameterNotSetException {
		StringBuilder url = new StringBuilder();
		url.append(get(application, configuration, "protocol"));
		url.append("://");
		url.append(get(application, configuration, "host"));
		url.append(":");
		url.append(get(application, configuration, "port"));
		url.append(get(application, configuration, "context"));
		return url.toString();
	}

	public static String get(String key, boolean isRequired) throws RequiredParameterNotSetException {
		String currentValue = null;
		String tmpCurrentValue = null;

		// firstly, evaluate default value
		currentValue = getString(key, isRequired);

		// secondly, overrule with declared parameters
		if (testContext.containsKey(key)) {
			tmpCurrentValue = testContext.get(key);
			if (StringUtils.isNotBlank(tmpCurrentValue)) {
				currentValue = tmpCurrentValue;
			}
		}

		return currentValue;
	}

	/**
	 * Get Variable from
	 * - TestContext (declared variables)
	 * - System properties
	 * The first match will be answered
	 * If no value is found, a RequiredParameterNotSetException will be thrown
	 * when the value is required, else null is answered
	 * 
	 * @param key
	 * @return
	 * @throws RequiredParameterNotSetException 
	 */
	private static String getString(String key, boolean isRequired) throws RequiredParameterNotSetException {

		String propertyValue = null;

		if (testContext != null) {
			if (testContext.containsKey(key)) {
				propertyValue = testContext.get(key);
			}
		}

		if (propertyValue == null) {
			// fall back to system properties
			propertyValue = System.getProperty(key);
			if (propertyValue == null && isRequired) {
				throw new RequiredParameterNotSetException("Value for key " + key + " is required");
			} else {
				return propertyValue;
			}
		} else {
			return propertyValue;
		}

	}

	/**
	 * Evaluates if step has already been executed
	 * 
	 * @param stepIdentifier
	 * @param stepName
	 * @return true,if step has already been executed, otherwise false
	 */
	public static boolean getStepAlreadyExecuted(String stepIdentifier, String stepName) {

		if (stepsAlreadyExecutedList == null) {
			stepsAlreadyExecutedList = new ArrayList<String>();
		}
		if (stepsAlreadyExecutedList.contains(stepIdentifier)) {
			return true;
		}

		stepsAlreadyExecutedList.add(stepIdentifier);
		return false;
	}

	public static Map<String, String> getAllDeclaredVariables() {
		return testContext;
	}

	public static void dump(PrintStream os) {
		for (String key : testContext.keySet()) {
			try {
				StringBuffer sb = new StringBuffer();
				sb.append(key);
				int curLength = sb.length();
				for (int i = 0; i < 40 - curLength; i++) {
					sb.append(" ");
				}
				sb.append("=  ");
				sb.append(testContext.get(key));
				sb.append("\n");
				os.write(sb.toString().getBytes());
			} catch (IOException e) {
				log.error("Error occured", e);
			}
		}
	}

	public static Map<String, Object> getObjectCache() {
		return objectCache;
	}

	public static void setObjectCache(Map<String, Object> objectCache) {
		TestContext.objectCache = objectCache;
	}

	public static VelocityEngine getVelocityEngine() {
		if (velocityEngine == null) {
			velocityEngine = new VelocityEngine();
		}
		return velocityEngine;
	}

	public static void setVelocityEngine(VelocityEngine velocityEngine) {
		TestContext.velocityEngine = velocityEngine;
	}

	/**
	 * Evaluate velocity expression used in BDD files
	 * 
	 * @param expression
	 * @return
	 */
	public static String evaluate(String expression) {

		Map<String, Object> contextParams = Maps.newHashMap();
		ToolManager toolManager = new ToolManager();

		ToolContext toolContext = toolManager.createContext();
		VelocityContext context = new VelocityContext(toolContext);

		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);

		contextParams.put("testId", TestContext.getTestIdentifier());
		contextParams.put("testStart", TestContext.getTestStart());
		contextParams.put("year", String.valueOf(year));
		contextParams.put("currentYear", String.valueOf(year));
		contextParams.put("stringUtils", StringUtils.class);
		contextParams.put("str", StringUtils.class);
		contextParams.put("dateUtils", DateUtils.class);
		contextParams.put("numberUtils", NumberUtils.class);
		contextParams.put("nu", NumberUtils.class);
		contextParams.putAll(objectCache);

		for (Map.Entry<String, Object> contextParam : contextParams.entrySet()) {

			if (contextParam.getKey().equalsIgnoreCase("numberFormatted")) {
				// on request, offer number with x digits with leading zero
				context.put("number6digits", String.format("%06d", contextParam.getValue()));
				context.put("number5digits", String.format("%05d", contextParam.getValue()));
				context.put("number4digits", String.format("%04d", contextParam.getValue()));
				context.put("number3digits", String.format("%03d", contextParam.getValue()));
				context.put("number2digits", String.format("%02d", contextParam.getValue()));
				context.put("number1digits", String.format("%01d", contextParam.getValue()));

			} else {
				context.put(contextParam.getKey(), contextParam.getValue());
			}
		}
		
		StringWriter velocityWriter = new StringWriter();
		try {
			getVelocityEngine().evaluate(context, velocityWriter, "Cockpit365 - BDD", expression);
		} catch (ParseErrorException e) {
			// on a parse error, the output written so far is returned
		}

		return velocityWriter.toString();
	}

}
