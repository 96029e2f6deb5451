/*
 * Scans HTML for img tags with one regular expression and turns each tag into an HtmlLinkElement.
 * Matches are chained: one that starts at "<img" opens a new element, and each following match
 * that continues right after the previous one adds a further attribute to that same element.
 */
package io.quavomex.utils;

import com.google.common.collect.Lists;

import io.quavomex.utils.model.HtmlLinkElement;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImgSrcExtraction {

	/**
	 * @param sourceHtml the html to search for img tags
	 * @return the elements of the img-Tag
	 * 
	 */
	public List<HtmlLinkElement> extractImages(String sourceHtml) {
		List<HtmlLinkElement> elements = Lists.newArrayList();
		// Group 1 is "<img" or an empty \G match that continues at the end of the previous match;
		// (?!^) keeps \G from matching at the start of the input. Group 2 is the attribute name,
		// group 3 the optional quote, and group 4 the value up to the matching quote, or up to
		// whitespace or the tag end if the value is unquoted.
		Pattern pattern = Pattern.compile("(<img\\b|(?!^)\\G)[^>]*?\\b(src|width|height|alt|id)=([\"']?)((?<=\")[^\"]*|(?<=')[^']*|[^\\s\"'>]*)\\3");
		Matcher matcher = pattern.matcher(sourceHtml);
		HtmlLinkElement htmlLinkElement = null;
		while (matcher.find()) {
			// A \G match can only follow an earlier match, so the first match always starts at
			// "<img" and htmlLinkElement is set before it is used. For '<img src="a.png" alt="x">'
			// there are two matches, which give one element with address "a.png" and text "x".
			if (!matcher.group(1).isEmpty()) {
				// start new element
				htmlLinkElement = new HtmlLinkElement();
				elements.add(htmlLinkElement);
			}
			// width and height are matched so that the chain continues past them, but their values
			// are not stored.
			if (StringUtils.equalsIgnoreCase(matcher.group(2), "src")) {
				htmlLinkElement.setLinkAddress(matcher.group(4));
			} else if (StringUtils.equalsIgnoreCase(matcher.group(2), "alt")) {
				htmlLinkElement.setLinkElement(matcher.group(4));
			} else if (StringUtils.equalsIgnoreCase(matcher.group(2), "id")) {
				htmlLinkElement.setId(matcher.group(4));
			}
		}
		return elements;
	}

}
