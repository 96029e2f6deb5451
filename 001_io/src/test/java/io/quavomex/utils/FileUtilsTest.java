/*
 * Exercises path string helpers, text file reading and writing, Base64 and stream decoding, temp
 * and resource files, directory creation and file-type checks. fileContent writes, appends to and
 * overwrites one file in turn, so each assertion depends on the steps before it.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.apache.http.entity.ContentType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

  /**
   * JUnit creates a fresh directory for each test and deletes it afterwards.
   */
  @TempDir
  Path dir;

  @Test
  void pathHelpers() {
    assertEquals("a/b/c", FileUtils.cleanupPath("a//b//c"));
    // Parts are joined with single slashes, empty parts are skipped, and the result gets leading
    // and trailing slashes; null gives an empty string.
    assertEquals("/home/user/", FileUtils.getFolder("home/", "", "user"));
    assertEquals("", FileUtils.getFolder((String) null));
    assertEquals("/home/user/", FileUtils.getFolderPath("/home", "user/"));
    assertEquals("/", FileUtils.getFolderPath(""));
    // The last segment is dropped, or the one before a trailing slash; a single top-level segment
    // leaves nothing.
    assertEquals("/home/user/tmp/", FileUtils.getFolderBase("/home/user/tmp/test"));
    assertEquals("/home/user/", FileUtils.getFolderBase("/home/user/tmp/"));
    assertEquals("", FileUtils.getFolderBase("/tmp"));
    assertEquals("test", FileUtils.getFolderName("/home/user/tmp/test"));
    assertEquals("", FileUtils.getFolderName(""));
    assertTrue(new File(FileUtils.getLocationOfJar()).isDirectory());
  }

  @Test
  void fileContent() throws Exception {
    String file = dir.resolve("a.txt").toString();
    FileUtils.dumpStringToFile("Grüße\nWorld", file);
    assertEquals("Grüße\nWorld", FileUtils.getFileToString(file));
    FileUtils.appendStringToFile(file, "more");
    // Appending adds the platform line separator. The true flag replaces the content instead, and
    // a blank file name leaves the file unchanged.
    assertEquals("Grüße\nWorldmore" + System.lineSeparator(), FileUtils.getFileToString(file));
    FileUtils.appendStringToFile(file, "only", true);
    FileUtils.appendStringToFile(" ", "nowhere");
    assertEquals("only" + System.lineSeparator(), FileUtils.getFileToString(file));
    assertEquals(Base64.getEncoder().encodeToString(("only" + System.lineSeparator()).getBytes()),
        FileUtils.encodeBase64(file));
    // Missing or blank names give an empty string rather than an exception.
    assertEquals("", FileUtils.encodeBase64(dir.resolve("missing").toString()));
    assertEquals("", FileUtils.encodeBase64(""));
    assertEquals("", FileUtils.getFileToString(dir.resolve("missing").toString()));
    assertEquals("", FileUtils.getFileToString(" "));

    assertEquals("abc", FileUtils.removeUTF8BOM("\uFEFFabc"));
    assertEquals("abc", FileUtils.removeUTF8BOM("abc"));
    byte[] umlaut = "ü".getBytes(StandardCharsets.UTF_8);
    assertEquals("ü", FileUtils.getStreamToString(new ByteArrayInputStream(umlaut)));
    // UTF-8 is the default; read as ISO-8859-1, the two UTF-8 bytes of the umlaut become two
    // characters.
    assertEquals("Ã¼", FileUtils.getStreamToString(new ByteArrayInputStream(umlaut), "ISO-8859-1"));

    // The nanosecond prefix lets the listing find exactly this test's file among the others in the
    // shared temp directory.
    String prefix = "fileUtilsTest" + System.nanoTime();
    FileUtils.dumpStringToTempFile("temp", prefix, "txt");
    File[] dumped = new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith(prefix));
    assertEquals(1, dumped.length);
    assertEquals("temp", FileUtils.getFileToString(dumped[0].getAbsolutePath()));
    dumped[0].delete();

    // A resource present on the classpath resolves to a non-empty File; an unknown one gives null.
    File resource = FileUtils.getResourceAsFile("io/quavomex/utils/FileUtils.class");
    assertTrue(resource.length() > 0);
    assertNull(FileUtils.getResourceAsFile("no/such/resource"));

    assertTrue(FileUtils.createDirectories(dir.resolve("x/y").toString()));
    assertTrue(dir.resolve("x/y").toFile().isDirectory());
    File parent = dir.resolve("p").toFile();
    assertTrue(FileUtils.createDirectoriesWithCommonParent(parent, "a", "b"));
    assertTrue(new File(parent, "b").isDirectory());
    // Creation fails for a nested name and under a parent that is a regular file.
    assertFalse(FileUtils.createDirectoriesWithCommonParent(parent, "c/d"));
    assertFalse(FileUtils.createDirectoriesWithCommonParent(new File(file), "e"));

    FileUtils.waitUntilFileIsWriteable(file);
  }

  @Test
  void fileTypes() throws Exception {
    assertTrue(FileUtils.isImageFileExtension("PHOTO.JPG"));
    assertFalse(FileUtils.isImageFileExtension("doc.pdf"));
    assertFalse(FileUtils.isImageFileExtension(null));
    assertTrue(FileUtils.isFileExtension("Report.PDF", ".doc", ".pdf"));
    assertFalse(FileUtils.isFileExtension("a.txt", ".pdf"));

    // The type follows the text after the last dot, ignoring case; no extension or empty input
    // falls back to DEFAULT_BINARY.
    assertEquals("application/pdf", FileUtils.getContentType("/tmp/Report.final.PDF").getMimeType());
    assertEquals(ContentType.IMAGE_PNG, FileUtils.getContentType("x.png"));
    assertEquals("text/html", FileUtils.getContentType("/tmp/page.html").getMimeType());
    assertEquals(ContentType.DEFAULT_BINARY, FileUtils.getContentType("/tmp/noext"));
    assertEquals(ContentType.DEFAULT_BINARY, FileUtils.getContentType(""));

    Path regular = Files.writeString(dir.resolve("r.txt"), "x");
    Path store = Files.writeString(dir.resolve(".DS_Store"), "x");
    assertTrue(FileUtils.isRegularFileExcluding(regular));
    // Regular files pass except those named .DS_Store, and a directory fails.
    assertFalse(FileUtils.isRegularFileExcluding(store));
    assertFalse(FileUtils.isRegularFileExcluding(dir));

    // True wraps the name in >>> markers and false in <<< markers, each followed by a newline.
    assertEquals(">>>a.txt>>>\n", FileUtils.addFileDescriptor("a.txt", true));
    assertEquals("<<<a.txt<<<\n", FileUtils.addFileDescriptor("a.txt", false));
  }
}
