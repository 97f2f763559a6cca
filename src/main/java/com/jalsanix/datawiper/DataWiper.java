package com.jalsanix.datawiper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;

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
	 * Then, as clearing an app's data in the system settings does, the process ends, so no value
	 * read before stays in memory: the app's next start begins without data.
	 *
	 * @param packageName The package whose data is wiped; only the app's own package is readable
	 */
	public static void wipeData(String packageName) {
		File dataDirectory = dataDirectory(packageName);

		for (String folder : DATA_FOLDERS) {
			File[] children = new File(dataDirectory, folder).listFiles();

			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}

		Process.killProcess(Process.myPid());
	}

	/**
	 * The package's data directory as the running app's context gives it, else its usual place under
	 * the data directory.
	 */
	private static File dataDirectory(String packageName) {
		try {
			Context application = (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);

			return new File(application.createPackageContext(packageName, 0).getApplicationInfo().dataDir);
		} catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
			return new File(Environment.getDataDirectory(), "data/" + packageName);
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
