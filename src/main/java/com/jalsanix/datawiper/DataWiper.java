package com.jalsanix.datawiper;

import android.os.Environment;

import java.io.File;

/**
 * Wipes the data an app keeps in its own data directory: shared preferences, databases, files and
 * cache.
 */
public final class DataWiper {

	private static final String[] DATA_FOLDERS = {"shared_prefs", "databases", "files", "cache"};

	private DataWiper() {
	}

	/**
	 * Deletes the contents of the data folders of the given package. The folders themselves stay.
	 * Values an app still holds in memory stay until it restarts.
	 *
	 * @param packageName The package whose data is wiped; only the app's own package is readable
	 */
	public static void wipeData(String packageName) {
		File dataDirectory = new File(Environment.getDataDirectory(), "data/" + packageName);

		for (String folder : DATA_FOLDERS) {
			File[] children = new File(dataDirectory, folder).listFiles();

			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();

		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}

		file.delete();
	}
}
