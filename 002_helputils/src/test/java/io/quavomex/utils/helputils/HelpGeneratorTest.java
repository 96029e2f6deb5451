/*
 * Builds two help pages and checks the Markdown files that HelpGenerator writes into a temporary
 * directory. One page has a section with a parameter and a snippet. The pages are registered under
 * weights 10 and 20, with a null helper under 30. The test expects an index file and one page for
 * each help in each language. It also checks the front matter, the headings, the parameter table
 * and the snippet block.
 */
package io.quavomex.utils.helputils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quavomex.adapter.facade.model.help.Help;
import io.quavomex.adapter.facade.model.help.HelpContent;
import io.quavomex.adapter.facade.model.help.HelpParameter;
import io.quavomex.adapter.facade.model.help.HelpSnippet;
import io.quavomex.adapter.facade.model.help.IContextHelp;
import io.quavomex.utils.FileUtils;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpGeneratorTest
{
    @TempDir
    Path dir;

    @Test
    void helpPages()
    {
        final HelpParameter parameter = new HelpParameter();
        parameter.setParameter("user");
        parameter.setDefaultValue("admin");
        parameter.setSubjectMLString(Map.of("de", "Benutzername", "en", "User name"));
        final HelpSnippet snippet = new HelpSnippet();
        snippet.setSnippet("login('admin');");
        final HelpContent content = new HelpContent();
        content.setSubjectMLString(Map.of("de", "Felder", "en", "Fields"));
        content.setParameters(List.of(parameter));
        content.setSnippets(List.of(snippet));
        final Help login = new Help();
        login.setHelpContextIdentifier("Login");
        login.setSubjectMLString(Map.of("de", "Anmeldung", "en", "Login"));
        login.setDescriptionMLString(Map.of("de", "Wie man sich anmeldet", "en", "How to log in"));
        login.setContent(List.of(content));
        final Help logout = new Help();
        logout.setHelpContextIdentifier("Logout");
        logout.setSubjectMLString(Map.of("de", "Abmelden", "en", "Logout"));

        // LinkedHashMap keeps insertion order, and each key shows up as the weight value in that
        // page's front matter.
        final Map<Integer, IContextHelp> helpFor = new LinkedHashMap<>();
        helpFor.put(10, () -> login);
        helpFor.put(20, () -> logout);
        helpFor.put(30, null);
        final String base = dir.toString();
        // The test expects generateHelp to return null for this input.
        assertNull(new HelpGenerator().generateHelp("Help", helpFor, base));

        // Two index files plus login and logout in de and en make 6, so the null helper under key
        // 30 adds no file.
        assertEquals(6, dir.toFile().list().length);
        assertTrue(FileUtils.getFileToString(base + "/_index.de.md").contains("description: \"Prozess Driven Development\""));
        assertTrue(FileUtils.getFileToString(base + "/_index.en.md").contains("description: \"Process Driven Development\""));
        // Login has a description and one section, so the page runs title, description, section
        // heading, parameter table and a javascript block holding the snippet.
        assertEquals("---\nweight: 10\ntitle: \"Login\"\n---\n\n# Login\n\n\nHow to log in\n\n## Fields\n"
                + "\n\n### Parameter:\nParameter | Default | Description\n--------- | ------- | -----------\nuser | admin | User name"
                + "\n\n```javascript\nlogin('admin');\n```\n", FileUtils.getFileToString(base + "/login.en.md"));
        assertTrue(FileUtils.getFileToString(base + "/login.de.md").contains("\nuser | admin | Benutzername"));
        // Logout has neither description nor content, so its page ends right after the title
        // heading.
        assertEquals("---\nweight: 20\ntitle: \"Abmelden\"\n---\n\n# Abmelden\n", FileUtils.getFileToString(base + "/logout.de.md"));
    }
}
