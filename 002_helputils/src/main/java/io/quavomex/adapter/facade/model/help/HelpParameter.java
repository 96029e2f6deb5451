/*
 * Describes one parameter of a help section: its name, its default value as text, and a subject
 * per language code. getSubjectMLString looks up the locale's language in that map and returns
 * null if the map is unset or has no such entry.
 */
package io.quavomex.adapter.facade.model.help;

import java.util.Locale;
import java.util.Map;

/**
 * a parameter of a help section; the subject maps the language code to the text
 */
public class HelpParameter
{
    private String parameter;
    private String defaultValue;
    private Map<String, String> subjectMLString;

    public String getParameter()
    {
        return parameter;
    }

    public void setParameter(final String parameter)
    {
        this.parameter = parameter;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(final String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public String getSubjectMLString(final Locale locale)
    {
        return subjectMLString != null ? subjectMLString.get(locale.getLanguage()) : null;
    }

    public void setSubjectMLString(final Map<String, String> subjectMLString)
    {
        this.subjectMLString = subjectMLString;
    }
}
