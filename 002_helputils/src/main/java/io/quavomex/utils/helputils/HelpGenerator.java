/*
 * Writes a set of Markdown pages with YAML front matter from help model objects. generateHelp
 * creates the target directory and writes a German and an English index page through
 * createIndexPage. It then walks the map of context helps and calls dumpHelpFile once per locale
 * for each entry whose context help and Help are both non-null. Each page takes its ordering
 * weight from the map key and its file name from the help context identifier plus the locale's
 * language code. All output goes through FileUtils into the one base directory.
 */
package io.quavomex.utils.helputils;

import io.quavomex.adapter.facade.model.help.Help;
import io.quavomex.adapter.facade.model.help.HelpContent;
import io.quavomex.adapter.facade.model.help.HelpParameter;
import io.quavomex.adapter.facade.model.help.HelpSnippet;
import io.quavomex.adapter.facade.model.help.IContextHelp;
import io.quavomex.utils.FileUtils;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * generates Markdown files based on Help model objects
 */
public class HelpGenerator
{
    /**
     * Entries with a null value, or whose getHelp returns null, are skipped, and the method
     * returns null in every case.
     */
    public String generateHelp(final String pageTitle, final Map<Integer, IContextHelp> helpFor, final String docuBaseDir)
    {
        // The directory is created first so that the index and page writes below have a place to
        // go.
        FileUtils.createDirectories(docuBaseDir);

        // write homepage
        createIndexPage("Process Driven", "Prozess Driven Development", docuBaseDir, Locale.GERMAN);
        createIndexPage("Process Driven", "Process Driven Development", docuBaseDir, Locale.ENGLISH);


        if (helpFor!=null) {
            Help help = null;
            int weight = 0;
            for (final Map.Entry<Integer, IContextHelp> helpForEntry : helpFor.entrySet()) {
                if (helpForEntry.getValue()!=null) {
                    help = helpForEntry.getValue().getHelp();
                    if (help!=null) {
                        // The map key becomes the page weight in the front matter, so key 3 puts
                        // "weight: 3" into both language files for that help.
                        weight = helpForEntry.getKey();

                        dumpHelpFile(docuBaseDir, weight, help, Locale.GERMAN);
                        dumpHelpFile(docuBaseDir, weight, help, Locale.ENGLISH);
                    }
                }
            }
        }

        return null;
    }
    

    /**
     * The locale's language code picks the file name, so Locale.GERMAN writes _index.de.md and
     * Locale.ENGLISH writes _index.en.md.
     */
    private void createIndexPage(final String pageTitle, final String pageDescription, final String docuBaseDir, final Locale locale) 
    {
        // Write help page index
        final StringBuilder sb = new StringBuilder();
        sb.append("---");
        sb.append("\ntitle: \""+pageTitle+"\"");
        sb.append("\nicon: \"ti-credit-card\"");
        sb.append("\ndescription: \""+pageDescription+"\"");
        sb.append("\ntype : \"pages\"");
        sb.append("\n---");

        FileUtils.dumpStringToFile(sb.toString(), docuBaseDir+"/_index."+locale.getLanguage()+".md");
    }


    private void dumpHelpFile(final String docuBaseDir, final int weight, final Help help, final Locale locale) 
    {
        final StringBuilder sb = new StringBuilder();

        // Subject is placed in double quotes in the YAML header, with backslashes and quotes escaped.
        String pageTitle = StringUtils.replaceEach(help.getSubjectMLString(locale), new String[] {"\\", "\""}, new String[] {"\\\\", "\\\""});

        // write page header
        sb.append("---\nweight: "+weight+"\ntitle: \""+pageTitle+"\"\n---\n\n");

        // write content
        if (help!=null) {
            // The level-one heading uses the raw subject rather than the escaped title, so a
            // subject a"b appears as a"b here but as a\"b in the header.
            sb.append("# "+help.getSubjectMLString(locale)+"\n");

            if (StringUtils.isNotBlank(help.getDescriptionMLString(locale))) {
                sb.append("\n\n"+help.getDescriptionMLString(locale));
            }

            // content
            if (help.getContent()!=null) {
                for (final HelpContent content : help.getContent()) {
                    sb.append("\n\n## "+content.getSubjectMLString(locale)+"\n");

                    if (StringUtils.isNotBlank(content.getDescriptionMLString(locale))) {
                        sb.append("\n\n"+content.getDescriptionMLString(locale));
                    }

                    // content.parameters
                    if (content.getParameters()!=null) {
                        // The table header is written whenever the parameter list is non-null, so
                        // an empty list yields a header with no rows.
                        sb.append("\n\n### Parameter:");
                        sb.append("\nParameter | Default | Description");
                        sb.append("\n--------- | ------- | -----------");
                        for (final HelpParameter parameter : content.getParameters()) {
                            sb.append("\n"+parameter.getParameter()+" | "+parameter.getDefaultValue()+" | "+parameter.getSubjectMLString(locale));
                        }
                    }

                    // content.snippets
                    if (content.getSnippets()!=null) {
                            for (final HelpSnippet snippet : content.getSnippets()) {
                                // Every snippet is fenced as javascript, whatever its content.
                                sb.append("\n\n"+"```javascript\n"+snippet.getSnippet()+"\n```\n");
                            }
                    }
                }
            }
        }

        // The identifier is lower-cased and suffixed with the language code, so identifier
        // OrderForm with Locale.ENGLISH is written as orderform.en.md.
        String pageName = help.getHelpContextIdentifier().toLowerCase();
        if (locale!=null) {
            pageName += "."+locale.getLanguage();
        }
        FileUtils.dumpStringToFile(sb.toString(), docuBaseDir+"/"+pageName+".md");
    }
}
