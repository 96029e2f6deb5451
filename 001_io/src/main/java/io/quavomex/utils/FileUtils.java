/*
 * Static helpers for files, paths and content types, built on the inherited commons-io FileUtils
 * so callers reach both through one class. The path helpers work only on strings, with "/" as the
 * separator, and getFolderPath builds on getFolder. Readers such as getFileToString decode through
 * getStreamToString, and the dump and append writers hand the actual write to commons-io or Guava.
 * Nearly every method logs I/O failures through the shared LOGGER and returns an empty string,
 * null or nothing instead of throwing, so callers must check results rather than catch exceptions.
 */
package io.quavomex.utils;

import com.google.common.collect.Lists;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils extends org.apache.commons.io.FileUtils {
	/**
	 * One logger shared by all static methods; every swallowed exception is reported here.
	 */
	private static Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);
	
	/**
	 * The byte order mark as a single Java char, which is why removeUTF8BOM can strip it with
	 * substring(1).
	 */
	public static final String UTF8_BOM = "\uFEFF";
	
	/**
	 * Gets the location of the jar of the standard application context.
	 *
	 * @return the location of jar
	 */
	public static String getLocationOfJar() {
		// Starts empty so that a URISyntaxException leaves it blank and triggers the class-path
		// fallback below.
		String baseDir = "";
		try {
			// Resolves the code source of this class, which is either a jar file or a classes
			// directory; a directory is returned as it is.
			URI localFile = FileUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI();
			File currentDirectory = new File(localFile);
			
			baseDir = currentDirectory.getAbsolutePath();
		} catch (URISyntaxException e) {
			LOGGER.error("URI error", e);
		}
		// Fallback: treats java.class.path as a single file and takes its parent directory.
		if (StringUtils.isBlank(baseDir)) {
			File f = new File(System.getProperty("java.class.path"));
			File dir = f.getAbsoluteFile().getParentFile();
			baseDir = dir.toString();
		}
		// Cuts the jar file name off, for example "/opt/app/lib.jar" becomes "/opt/app".
		if (StringUtils.isNotBlank(baseDir) && StringUtils.endsWith(baseDir, ".jar")) {
			baseDir = StringUtils.substringBeforeLast(baseDir, "/");
		}
		// Runs only when no "/" was found, because substringBeforeLast then returns the whole
		// string; this covers Windows paths such as "C:\app\lib.jar", which become "C:\app".
		if (StringUtils.isNotBlank(baseDir) && StringUtils.endsWith(baseDir, ".jar")) {
			baseDir = StringUtils.substringBeforeLast(baseDir, "\\");
		}
		return baseDir;
	}

	/**
	 * Cleanup path to make sure that double slashes are substituated.
	 *
	 * @param path the path
	 * @return the path with double slashes replaced by single ones
	 */
	public static String cleanupPath(String path) {
		// A single non-overlapping pass, so "a//b" becomes "a/b" but "a///b" becomes "a//b".
		String processedPath = StringUtils.replace(path, "//", "/");
		return processedPath;
	}

	public static String removeUTF8BOM(String s) {
		// Strips only one leading BOM; a null argument throws NullPointerException.
		if (s.startsWith(UTF8_BOM)) {
			s = s.substring(1);
		}
		return s;
	}

	public static String getFileToString(String absoluteFileLocation) {
		// A blank path, a missing file or a read error all lead to an empty string, so an empty
		// file cannot be told apart from a failure.
		if (StringUtils.isNotBlank(absoluteFileLocation)) {
			final File sourceFile = new File(absoluteFileLocation);
			FileInputStream is = null;
			try {
				is = new FileInputStream(sourceFile);
				// The finally block still closes the stream after this return value has been
				// computed.
				return getStreamToString(is);
			} catch (FileNotFoundException e) {
				LOGGER.error(e.getMessage(), e);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						LOGGER.error(e.getMessage(), e);
					}
				}
			}
		}
		return "";
	}

	public static String getStreamToString(InputStream is) {
		StringWriter writer = new StringWriter();
		try {
			// Decodes as UTF-8; on an I/O error the text copied so far is still returned.
			IOUtils.copy(is, writer, "UTF-8");
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return writer.toString();
	}

	public static String getStreamToString(InputStream is, String encoding) {
		StringWriter writer = new StringWriter();
		try {
			// Same as the UTF-8 variant, but with the caller's charset name.
			IOUtils.copy(is, writer, encoding);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return writer.toString();
	}

	/**
	 * @param filename the filename
	 * @return true if the filename indicates that this is an image
	 */
	public static boolean isImageFileExtension(String filename) {
		boolean isImage = false;
		// The name is lowercased before the match, so "PHOTO.JPG" counts as an image.
		if (StringUtils.isNotBlank(filename)
				&& StringUtils.endsWithAny(filename.toLowerCase(), new CharSequence[] { ".png", ".gif", ".jpg", ".jpeg", ".svg" })) {
			isImage = true;
		}
		return isImage;
	}

	public static boolean isFileExtension(String filename, String... extensions) {
		boolean hasExtension = false;
		// Only the filename is lowercased, so the extensions must be passed in lower case and with
		// their dot, for example ".pdf".
		if (StringUtils.isNotBlank(filename) && StringUtils.endsWithAny(filename.toLowerCase(), extensions)) {
			hasExtension = true;
		}
		return hasExtension;
	}

	/**
	 * @param absolutePath the path of the file
	 * @return the content type based on the ending of the filename
	 */
	public static ContentType getContentType(String absolutePath) {
		// Anything not recognised, including blank paths and names without a dot, stays
		// application/octet-stream.
		ContentType contentType = ContentType.DEFAULT_BINARY;
		if (StringUtils.isNotBlank(absolutePath)) {
			// The text after the last dot, so "/tmp/Report.final.PDF" gives "PDF", which is
			// lowercased to "pdf".
			String ext = StringUtils.substringAfterLast(absolutePath, ".");
			if (StringUtils.isNotBlank(ext)) {
				String fileExt = ext.toLowerCase();
				switch (fileExt) {
				case "png":
					contentType = ContentType.IMAGE_PNG;
					break;
				case "jpeg":
				case "jpg":
					contentType = ContentType.IMAGE_JPEG;
					break;
				case "gif":
					contentType = ContentType.IMAGE_GIF;
					break;
				case "svg":
					contentType = ContentType.IMAGE_SVG;
					break;
				case "bmp":
					contentType = ContentType.IMAGE_BMP;
					break;
				case "tif":
				case "tiff":
					contentType = ContentType.IMAGE_TIFF;
					break;
				case "pdf":
					contentType = ContentType.create("application/pdf");
					break;
				case "doc":
					contentType = ContentType.create("application/msword");
					break;
				case "docx":
					contentType = ContentType.create("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
					break;
				case "xls":
					contentType = ContentType.create("application/vnd.ms-excel");
					break;
				case "xlsx":
					contentType = ContentType.create("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
					break;
				default:;
					// For unlisted extensions the bare file name after the last "/" is passed to
					// the JDK's built-in name-to-MIME table, and the result is kept only when it
					// is not blank.
					final String filename = StringUtils.substringAfterLast(absolutePath, "/");
					String contentTypeName = URLConnection.guessContentTypeFromName(filename);
					if (StringUtils.isNotBlank(contentTypeName)) {
						contentType = ContentType.create(contentTypeName);
					}
				}
			}
		}
		return contentType;
	}

	public static File getResourceAsFile(String resourcePath) {
		// Uses ".tmp" as the suffix for the temporary copy.
		return getResourceAsFile(resourcePath, ".tmp");
	}

	public static File getResourceAsFile(String resourcePath, String fileExtension) {
		// Looks the resource up on the system class loader only, with no leading slash; if it
		// is not found the method returns null.
		try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				return null;
			}

			// The stream's hash code serves only as the temporary file's name prefix; the file is
			// deleted when the JVM exits, so callers must copy it if it has to persist.
			File tempFile = File.createTempFile(String.valueOf(in.hashCode()), fileExtension);
			tempFile.deleteOnExit();

			try (FileOutputStream out = new FileOutputStream(tempFile)) {
				// copy stream
				byte[] buffer = new byte[1024];
				int bytesRead;
				// Copies in 1024-byte chunks until read reports end of stream (-1).
				while ((bytesRead = in.read(buffer)) != -1) {
					out.write(buffer, 0, bytesRead);
				}
			}
			return tempFile;
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// Reached only after an IOException, so null means either a missing resource or a failed
		// copy.
		return null;
	}

	/**
	 * Dump the given string to a temp file and log the absolute path in debug mode.
	 *
	 * @param input         the string
	 * @param fileprefix    the prefix of the filename
	 * @param fileextension the extension without dot
	 */
	public static void dumpStringToTempFile(String input, String fileprefix, String fileextension) {
		try {
			// The temporary file is created before the null check, so a null input still leaves an
			// empty file behind.
			File tmpFile = File.createTempFile(fileprefix, "." + fileextension);
			if (input != null) {
				// getBytes() without arguments encodes with the platform default charset, unlike
				// dumpStringToFile, which uses UTF-8.
				Files.write(input.getBytes(), tmpFile);
				LOGGER.debug("Dumped {}", tmpFile.getAbsolutePath());
			} else {
				LOGGER.error("An empty string should be dumped to {}", tmpFile.getAbsoluteFile());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Dump the given string to file.
	 *
	 * @param input                    the string
	 * @param absoluteFileLocationPath the absolute filename including path
	 */
	public static void dumpStringToFile(String input, String absoluteFileLocationPath) {
		try {
			File file = new File(absoluteFileLocationPath);
			if (input != null) {
				// Inherited commons-io write in UTF-8; it overwrites any existing content.
				FileUtils.writeStringToFile(file, input, "UTF-8");
				LOGGER.debug("Dumped {}", file.getAbsolutePath());
			} else {
				LOGGER.error("An empty string should be dumped to {}", file.getAbsoluteFile());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Helper method to dump a string to the test resources. This method is normally only useful to dump test results to the resources (if these tests were executed first).
	 *
	 * @param baseClass     the base reference class for the location of test resources
	 * @param input         the string to be dumpted to disk
	 * @param subFolder          the folder to be used for dumping the file
	 * @param fileprefix    the filename
	 * @param fileextension and the extension excluding dot
	 */
	public static void dumpStringToTestResources(Class<?> baseClass, String input, String subFolder, String fileprefix, String fileextension) {
		URL fileUrl = baseClass.getResource("/");
		// Maps the class-path root back to the project root, for example
		// "/proj/target/test-classes/" becomes "/proj/src/test/resources/" plus subFolder.
		String tmpFolder = fileUrl.getPath().replace("target/test-classes/", "") + "src/test/resources/" + subFolder;

		File file = new File(tmpFolder);
		file.mkdirs();

		// Dots are removed from the extension, so ".json" and "json" both produce "name.json".
		file = new File(tmpFolder + "/" + fileprefix + "." + fileextension.replace(".", ""));
		try {
			// Encodes with the platform default charset; a null input throws NullPointerException,
			// since it is outside the try.
			Files.write(input.getBytes(), file);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns the name of the folder for the given absolute path.
	 *
	 * <strong>Example</strong>: <br>
	 * Given the string '/home/user/tmp/test' will return 'test'
	 *
	 * @param absoluteLocation
	 * @return the name of the folder of the base folder
	 */
	public static String getFolderName(String absoluteLocation) {
		String folderName = "";
		if (StringUtils.isNotBlank(absoluteLocation)) {
			int lastSlashIndex = absoluteLocation.lastIndexOf("/");
			// Needs a slash after the first character: "/test" gives "" and so does "/a/b/",
			// because of the trailing slash.
			if (lastSlashIndex > 0) {
				folderName = absoluteLocation.substring(lastSlashIndex + 1, absoluteLocation.length());
			}
		}
		return folderName;
	}

	/**
	 * Concatinates the given single folder paths to one absolute folder path. This method ensures that first slashes are correctly set.
	 * 
	 * @param paths the single folder paths
	 * @return one absolute folder path with all the additional paths concatenated
	 */
	public static String getFolder(String... paths) {
		StringBuilder fullPath = new StringBuilder();
		if (paths != null) {
			String pathChunk = null;
			// Example: ("home/", "", "user") yields "/home", skips the blank entry, then appends
			// "/user", giving "/home/user".
			for (int i = 0; i < paths.length; i++) {
				pathChunk = paths[i];
				if (StringUtils.isNotBlank(pathChunk)) {
					// strip ending /
					if (pathChunk.endsWith("/")) {
						pathChunk = pathChunk.substring(0, pathChunk.length() - 1);
					}
					if (!pathChunk.startsWith("/")) {
						fullPath.append("/");
					}
					fullPath.append(pathChunk);
				}
			}
		}
		String fullPathString = fullPath.toString();
		// Adds the trailing slash, "/home/user/"; when every chunk is blank or null the result
		// stays "".
		if (StringUtils.length(fullPathString) > 0 && !StringUtils.endsWith(fullPathString, "/")) {
			fullPath.append("/");
		}
		
		fullPathString = fullPath.toString();
		// On Windows the leading slash is dropped, so "/C:/data/" becomes "C:/data/".
		if (SystemUtils.IS_OS_WINDOWS && StringUtils.startsWith(fullPathString, "/")) {
			fullPathString = StringUtils.substringAfter(fullPathString, "/");
		}
		
		return fullPathString;
	}


	/**
	 * Concatinates the given single folder paths to one absolute folder path. This method ensures that first slashes are correctly set and that the last slash equal to a folder.
	 *
	 * @param paths the single folder paths
	 * @return one absolute folder path with all the additional paths concatenated
	 */
	public static String getFolderPath(String... paths) {
		String fullPath = FileUtils.getFolder(paths);
		// getFolder already ends non-empty results with "/", so this check only turns an empty
		// result into "/".
		if (!fullPath.endsWith("/")) {
			fullPath = fullPath + "/";
		}
		return fullPath;
	}

	/**
	 * Returns the folder for the given absolute path.
	 *
	 * <strong>Example</strong>: <br>
	 * Given the string '/home/user/tmp/test' will return '/home/user/tmp/'
	 *
	 * <strong>Example</strong>: <br>
	 * Given the string '/home/user/tmp/' will return '/home/user/'
	 *
	 * @param absoluteLocation
	 * @return the name of the base folder
	 */
	public static String getFolderBase(String absoluteLocation) {
		String folderBase = "";
		if (StringUtils.isNotBlank(absoluteLocation)) {
			if (absoluteLocation.endsWith("/")) {
				// Removes one trailing slash so that a folder path yields its parent:
				// "/home/user/tmp/" becomes "/home/user/tmp", and then "/home/user/".
				absoluteLocation = StringUtils.left(absoluteLocation, absoluteLocation.length() - 1);
			}
			int lastSlashIndex = absoluteLocation.lastIndexOf("/");
			// A slash only at index 0, as in "/tmp", gives "".
			if (lastSlashIndex > 0) {
				folderBase = absoluteLocation.substring(0, lastSlashIndex + 1);
			}
		}
		return folderBase;
	}

	/**
	 * Create all folders for given full path.
	 *
	 * @param absolutePath the full path of the new folder location
	 * @return always true
	 */
	public static boolean createDirectories(String absolutePath) {
		File folder = new File(absolutePath);
		// The result of mkdirs is ignored, so true does not prove the folder exists.
		folder.mkdirs();
		return true;
	}

	/**
	 * Create all provided subfolders of the given parent path.
	 *
	 * @param parent the parent folder
	 * @param subs the list of sub names
	 * @return true if all successful, false otherwise
	 */
	public static boolean createDirectoriesWithCommonParent(File parent, String... subs) {
		parent.mkdirs();
		// Existing folders count as success, because existence is checked rather than the mkdirs
		// result.
		if (!parent.exists() || !parent.isDirectory()) {
			return false;
		}
		if (subs != null) {
			for (String sub : subs) {
				File subFile = new File(parent, sub);
				// mkdir creates only one level, so a sub name with nested parts fails unless its
				// parents already exist; earlier folders are kept when a later one fails.
				subFile.mkdir();
				if (!subFile.exists() || !subFile.isDirectory()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Appends the currentLogString to the file indicated by the fileName parameter. Any file does not exist, a new one is created.
	 *
	 * @param fileName name of the file including absolute path
	 * @param currentLogString current string
	 * 
	 */
	public static void appendStringToFile(String fileName, String currentLogString) {
		appendStringToFile(fileName, currentLogString, false);
	}

	/**
	 * Appends the currentLogString to the file indicated by the fileName parameter. Any file does not exist, a new one is created.
	 *
	 * @param fileName name of the file including absolute path
	 * @param currentLogString current string
	 * @param deleteFileIfExists if true the file is empty before any content is added
	 */
	public static void appendStringToFile(String fileName, String currentLogString, boolean deleteFileIfExists) {
		if (StringUtils.isNotBlank(fileName)) {
			try {
				List<String> lines = Lists.newArrayList();
				// Wrapping the text in a one-element list lets commons-io writeLines add a line
				// separator after it.
				lines.add(currentLogString);
				File file = new File(fileName);
				if (deleteFileIfExists && file.exists()) {
					LOGGER.info("Delete {} before appending", fileName);
					// Deleting first means the append below recreates the file holding only this
					// line.
					file.delete();
					file = new File(fileName);
				}

				// Append mode; a missing file is created.
				writeLines(file, lines, true);
			} catch (IOException e) {
				LOGGER.error("Could not write to log file", e);
			}
		} else {
			LOGGER.error("No filename was passed in to append '{}'", currentLogString);
		}
	}

	/**
	 * @param path the path to check
	 * @return true if it is a regular file and not one of the well known files like .DS_Store
	 * 
	 */
	public static boolean isRegularFileExcluding(Path path) {
		boolean isRegularFile = java.nio.file.Files.isRegularFile(path);
		// Path.endsWith compares whole name elements, so only a last element exactly equal to
		// ".DS_Store" is excluded.
		if (path.endsWith(".DS_Store")) {
			isRegularFile = false;
		}
		return isRegularFile;
	}

	/**
	 * @param filename the filename
	 * @param isStart true for the start marker, false for the end marker
	 * @return the descriptor line for the given filename
	 */
	public static String addFileDescriptor(String filename, boolean isStart) {
		String descr = "";
		if (isStart) {
			// Example: ("a.txt", true) gives ">>>a.txt>>>\n", and with false gives
			// "<<<a.txt<<<\n".
			descr = ">>>" + filename + ">>>\n";
		} else {
			descr = "<<<" + filename + "<<<\n";
		}
		return descr;
	}

	/**
	 * Encode a file given by its path in Base64
	 *
	 * @param filePath
	 * @return the base 64 encoded file
	 */
	public static String encodeBase64(String filePath) {
		String base64File = "";
		if (StringUtils.isBlank(filePath)) {
			LOGGER.error("No file was passed in for Base64 conversion");
		} else {
			// reading the file
			final File file = new File(filePath);
			try (FileInputStream fileInputStream = new FileInputStream(file);) {
				// The buffer is sized from the file length cast to int, and the whole file is held
				// in memory before encoding.
				byte[] fileData = new byte[(int) file.length()];
				fileInputStream.readNBytes(fileData, 0, fileData.length);
				base64File = Base64.getEncoder().encodeToString(fileData);
			} catch (FileNotFoundException e) {
				LOGGER.error("File {} could not be found", filePath);
			} catch (IOException ioe) {
				LOGGER.error("Error when reading file {}", filePath);
			}
		}
		// An empty string means a blank path or a read failure.
		return base64File;
	}

	public static void waitUntilFileIsWriteable(final String fileStr) {
		// Up to 100 attempts with 100 ms sleeps between them, so about ten seconds; after that the
		// method returns without any signal.
		int timeout = 100;
		while (timeout-- > 0) {
			// Opening with WRITE fails for a missing file; that IOException is logged and the
			// attempt is retried.
			try (final FileChannel ch = FileChannel.open(Paths.get(fileStr), StandardOpenOption.WRITE);
					final FileLock lock = ch.tryLock()) {
				// tryLock returns null while another process holds a lock. The lock is released
				// when the try block closes, so success only shows that the file was free at that
				// moment.
				if (lock != null) {
					LOGGER.info("File lock successful for: {}", fileStr);
					return;
				}
				LOGGER.warn("File could not be locked as it is in use: {}", fileStr);
			} catch (final IOException e) {
				LOGGER.error("Error when trying to lock the file {}", fileStr, e);
			}
			//sleep
			try {
				// An interrupt keeps the thread's interrupt flag and ends the waiting.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
	
}
