/*
 * Checks that each img tag yields one HtmlLinkElement in document order, with src as the address,
 * alt as the element text, and the id, in any attribute order.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quavomex.utils.model.HtmlLinkElement;

import java.util.List;

import org.junit.jupiter.api.Test;

class ImgSrcExtractionTest {

  @Test
  void imageTags() {
    List<HtmlLinkElement> images = new ImgSrcExtraction().extractImages(
        "<p><img src=\"a.png\" alt=\"Logo\" id=\"i1\"> text <img width=\"10\" src=\"b.png\"></p>");
    assertEquals(2, images.size());
    assertEquals("a.png", images.get(0).getLinkAddress());
    assertEquals("Logo", images.get(0).getLinkElement());
    assertEquals("i1", images.get(0).getId());
    assertEquals("b.png", images.get(1).getLinkAddress());
    // Without alt, the element text stays null.
    assertNull(images.get(1).getLinkElement());
    // Single-quoted and unquoted values are read too, and the p tag is skipped.
    images = new ImgSrcExtraction().extractImages("<img src='c.png' alt='C'><img src=d.png alt=D><p class=\"x\">");
    assertEquals("c.png", images.get(0).getLinkAddress());
    assertEquals("C", images.get(0).getLinkElement());
    assertEquals("d.png", images.get(1).getLinkAddress());
    assertEquals("D", images.get(1).getLinkElement());
    // Text with no img tags gives an empty list, not null.
    assertTrue(new ImgSrcExtraction().extractImages("<p>no image</p>").isEmpty());
  }
}
