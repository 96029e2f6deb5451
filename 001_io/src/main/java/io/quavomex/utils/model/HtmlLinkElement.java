/*
 * Mutable holder for one link taken from HTML, with address, element text and id; each field stays
 * null until its setter runs, and ImgSrcExtraction fills the address from src and the element from
 * alt.
 */
package io.quavomex.utils.model;

public class HtmlLinkElement {

    private String linkAddress;
    private String linkElement;
    private String id;

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getLinkElement() {
        return linkElement;
    }

    public void setLinkElement(String linkElement) {
        this.linkElement = linkElement;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
