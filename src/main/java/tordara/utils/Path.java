package tordara.utils;

import java.io.File;

/**
 * Static helpers for file system paths.
 */
public final class Path {
	/**
	 * Returns the working directory the program was started from.
	 */
	public static String getCurrentDirectory() {
		return System.getProperty("user.dir");
	}

	/**
	 * A child with a leading slash still resolves inside parent, so "/img" under the current
	 * directory is its "img" folder.
	 */
	public static File combine(String parent, String child) {
		return new File(parent, child);
	}

	public static File combine(File parent, String child) {
		return new File(parent, child);
	}

	/**
	 * Returns the sub-folders of path, or an empty array when path is not a readable folder.
	 */
	public static File[] getDirectories(File path) {
		File[] dirs = path.listFiles(File::isDirectory);
		return (dirs != null) ? dirs : new File[0];
	}
}
