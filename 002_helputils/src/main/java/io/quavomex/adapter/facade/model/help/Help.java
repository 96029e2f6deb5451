/*
 * Holds one help page: an identifier, a subject and a description kept per language code, and a
 * list of content sections. The localized getters look up the map by the locale's language alone,
 * so a locale such as en_US reads the "en" entry. They return null when the map was never set or
 * has no entry for that language.
 */
package io.quavomex.adapter.facade.model.help;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * a help page; subject and description map the language code to the text
 */
public class Help
{
    private String helpContextIdentifier;
    /**
     * Keys are language codes as returned by Locale.getLanguage, for example "de" or "en".
     */
    private Map<String, String> subjectMLString;
    private Map<String, String> descriptionMLString;
    private List<HelpContent> content;

    public String getHelpContextIdentifier()
    {
        return helpContextIdentifier;
    }

    public void setHelpContextIdentifier(final String helpContextIdentifier)
    {
        this.helpContextIdentifier = helpContextIdentifier;
    }

    public String getSubjectMLString(final Locale locale)
    {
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

    public List<HelpContent> getContent()
    {
        return content;
    }

    public void setContent(final List<HelpContent> content)
    {
        this.content = content;
    }
}
