/*
 * Checks conversion between special characters and HTML entities, and detection of HTML markup.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HtmlUtilsTest {

  @Test
  void htmlText() {
    // Umlauts, the euro sign and the ampersand become entities while angle brackets stay; decoding
    // also restores &lt;, &gt; and &quot;.
    assertEquals("M&uuml;ller &amp; S&ouml;hne &euro; <b>", HtmlUtils.specialCharactersToHtml("Müller & Söhne € <b>"));
    assertEquals("", HtmlUtils.specialCharactersToHtml(""));
    assertNull(HtmlUtils.specialCharactersToHtml(null));
    assertEquals("<p>Grüße \"x\"</p>", HtmlUtils.specialCharactersFromHtml("&lt;p&gt;Gr&uuml;&szlig;e &quot;x&quot;&lt;/p&gt;"));

    assertTrue(HtmlUtils.isHtml("<div>x</div>"));
    assertTrue(HtmlUtils.isHtml("a <br> b"));
    // A lone < without a tag is not HTML, and null is not either.
    assertFalse(HtmlUtils.isHtml("plain < text"));
    assertFalse(HtmlUtils.isHtml(null));
  }
}
