/*
 * Describes one section of a help page: a subject and a description per language code, plus a list
 * of parameters and a list of code snippets. The localized getters key the map by the locale's
 * language alone. They return null when the map is unset or lacks that language. The setters store
 * the given maps and lists by reference, and nothing rejects null.
 */
package io.quavomex.adapter.facade.model.help;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * a section of a help page; subject and description map the language code to the text
 */
public class HelpContent
{
    private Map<String, String> subjectMLString;
    private Map<String, String> descriptionMLString;
    private List<HelpParameter> parameters;
    private List<HelpSnippet> snippets;

    public String getSubjectMLString(final Locale locale)
    {
        // A locale such as de_CH reads the "de" entry.
        return subjectMLString != null ? subjectMLString.get(locale.getLanguage()) : null;
    }

    public void setSubjectMLString(final Map<String, String> subjectMLString)
    {
        this.subjectMLString = subjectMLString;
    }

    public String getDescriptionMLString(final Locale locale)
    {
        return descriptionMLString != null ? descriptionMLString.get(locale.getLanguage()) : null;
    }

    public void setDescriptionMLString(final Map<String, String> descriptionMLString)
    {
        this.descriptionMLString = descriptionMLString;
    }

    public List<HelpParameter> getParameters()
    {
        return parameters;
    }

    public void setParameters(final List<HelpParameter> parameters)
    {
        this.parameters = parameters;
    }

    public List<HelpSnippet> getSnippets()
    {
        return snippets;
    }

    public void setSnippets(final List<HelpSnippet> snippets)
    {
        this.snippets = snippets;
    }
}
