package io.quavomex.adapter.facade.model.help;

/**
 * a code snippet of a help section
 */
public class HelpSnippet
{
    private String snippet;

    public String getSnippet()
    {
        return snippet;
    }

    public void setSnippet(final String snippet)
    {
        this.snippet = snippet;
    }
}
