/*
 * Converts text to and from HTML character entities and checks whether a string looks like HTML.
 * htmlReplaceMap holds accented letters and symbols mapped to named entities, and getReplaceMap
 * adds angle brackets and quotes to a fresh copy of it. specialCharactersToHtml escapes "&" first
 * and then applies htmlReplaceMap; specialCharactersFromHtml reverses the entities of
 * getReplaceMap.
 */
package io.quavomex.utils;

import com.google.common.collect.Maps;

import java.util.Map;

public class HtmlUtils {

	/**
	 * Replaces all known broken HTML characters to the original strings.
	 *
	 * @param htmlPart the text (html) where all none well supported characters could be filtered out
	 * @return a cleaned up etml
	 * 
	 */
	public static String specialCharactersFromHtml(String htmlPart) {
		String text = htmlPart;
		for (final Map.Entry<String, String> replace : getReplaceMap().entrySet()) {
			// Replace the ones we do not like
			text = StringUtils.replace(text, replace.getValue(), replace.getKey());
		}
		return text;
	}

	/**
	 * @param htmlPart the html code or just text
	 * @return true if it is already a valid html string
	 */
	public static boolean isHtml(String htmlPart) {
		boolean isHtml = true;
		if (StringUtils.isBlank(htmlPart)) {
			isHtml = false;
		}
		// StringUtils treats null as not matching, so null and blank input fall through to the
		// substring search below.
		if (!StringUtils.startsWith(htmlPart, "<") || !StringUtils.endsWith(htmlPart, ">")) {
			isHtml = false;
		}
		if (!isHtml) {
			// try a little bit harder
			if (StringUtils.contains(htmlPart, "<b>") || StringUtils.contains(htmlPart, "<p") || StringUtils.contains(htmlPart, "<span") || StringUtils.contains(htmlPart, "<u")
					|| StringUtils.contains(htmlPart, "<br")) {
				isHtml = true;
			}
		}
		return isHtml;
	}

	/**
	 * Replace all special characters in the given text with HTML representation.
	 *
	 * @param htmlPart the text that has valid html or not
	 * @return the HTML safe string
	 * 
	 */
	public static String specialCharactersToHtml(String htmlPart) {
		String text = htmlPart;
		if (StringUtils.isNotEmpty(text)) {
			// & has to be replaced first
			text = text.replace("&", "&amp;");

			// This map has no "<", ">" or quote entries, so markup in the text passes through
			// unchanged.
			final Map<String, String> htmlReplace = htmlReplaceMap();

			for (final Map.Entry<String, String> replace : htmlReplace.entrySet()) {
				text = StringUtils.replace(text, replace.getKey(), replace.getValue());
			}
		}

		return text;
	}

	/**
	 * @return a map with replaces
	 * 
	 */
	public static Map<String, String> htmlReplaceMap() {
		// A new mutable HashMap on every call, so getReplaceMap can add entries without touching
		// other callers' maps.
		final Map<String, String> htmlReplaceMap = Maps.newHashMap();
		htmlReplaceMap.put("à", "&agrave;");
		htmlReplaceMap.put("À", "&Agrave;");
		htmlReplaceMap.put("â", "&acirc;");
		htmlReplaceMap.put("Â", "&Acirc;");
		htmlReplaceMap.put("ä", "&auml;");
		htmlReplaceMap.put("Ä", "&Auml;");
		htmlReplaceMap.put("å", "&aring;");
		htmlReplaceMap.put("Å", "&Aring;");
		htmlReplaceMap.put("æ", "&aelig;");
		htmlReplaceMap.put("Æ", "&AElig;");
		htmlReplaceMap.put("ç", "&ccedil;");
		htmlReplaceMap.put("Ç", "&Ccedil;");
		htmlReplaceMap.put("é", "&eacute;");
		htmlReplaceMap.put("É", "&Eacute;");
		htmlReplaceMap.put("è", "&egrave;");
		htmlReplaceMap.put("È", "&Egrave;");
		htmlReplaceMap.put("ê", "&ecirc;");
		htmlReplaceMap.put("Ê", "&Ecirc;");
		htmlReplaceMap.put("ë", "&euml;");
		htmlReplaceMap.put("Ë", "&Euml;");
		htmlReplaceMap.put("ï", "&iuml;");
		htmlReplaceMap.put("Ï", "&Iuml;");
		htmlReplaceMap.put("ô", "&ocirc;");
		htmlReplaceMap.put("Ô", "&Ocirc;");
		htmlReplaceMap.put("ö", "&ouml;");
		htmlReplaceMap.put("Ö", "&Ouml;");
		htmlReplaceMap.put("ø", "&oslash;");
		htmlReplaceMap.put("Ø", "&Oslash;");
		htmlReplaceMap.put("ß", "&szlig;");
		htmlReplaceMap.put("ù", "&ugrave;");
		htmlReplaceMap.put("Ù", "&Ugrave;");
		htmlReplaceMap.put("û", "&ucirc;");
		htmlReplaceMap.put("Û", "&Ucirc;");
		htmlReplaceMap.put("ü", "&uuml;");
		htmlReplaceMap.put("Ü", "&Uuml;");
		htmlReplaceMap.put("®", "&reg;");
		htmlReplaceMap.put("©", "&copy;");
		htmlReplaceMap.put("€", "&euro;");
		return htmlReplaceMap;
	}

	/**
	 * @return the map with replaces including angle brackets and quotes
	 * 
	 */
	public static Map<String, String> getReplaceMap() {
		// Builds on a fresh copy of the base map, adding "<", ">" and the double quote.
		final Map<String, String> htmlReplaceMap = htmlReplaceMap();
		htmlReplaceMap.put("<", "&lt;");
		htmlReplaceMap.put(">", "&gt;");
		htmlReplaceMap.put("\"", "&quot;");
		return htmlReplaceMap;
	}

}
