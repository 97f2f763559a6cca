package com.jalsanix.buildinfo.utils;

import android.content.Context;
import android.util.Log;

/**
 * Various methods allowing easy access to the stored build info
 */
public class BuildInfoUtils {
	private static final String LOG_TAG = "BuildInfoUtils";

	/**
	 * Null means not searched yet. Object.class means searched and not found, so later lookups
	 * fail at once with NoSuchFieldException instead of searching again.
	 */
	private static volatile Class sBuildConfigClass;

	/**
	 * Tries to find the package variable from be BuildConfig class, or
	 * it's parent classes.
	 *
	 * @param context the application context
	 * @param fieldName the field to find in the BuildConfig
	 * @return the value of the build config variable as a String, "null" if not found
	 */
	public static String getBuildConfigVariable(Context context, String fieldName) {
		return String.valueOf(getBuildConfigVariable(context, fieldName, Object.class));
	}

	/**
	 * Tries to find the package variable from be BuildConfig class, or
	 * it's parent classes.
	 * 
	 * @param context the application context
	 * @param fieldName the field to find in the BuildConfig
	 * @param fieldType The type of the field to find
	 * @param <T> The type of the field to find
	 * @return the value of the build config variable, null if not found
	 */
	public static <T> T getBuildConfigVariable(Context context, String fieldName, Class<T> fieldType) {
		// This first check takes no lock. initBuildConfigClass checks again under the lock, so the
		// search runs only once even when threads race.
		if (sBuildConfigClass == null) {
			initBuildConfigClass(context.getPackageName());
		}

		if (sBuildConfigClass != null) {
			try {
				// For a static field the object passed to get is ignored. The cast is unchecked,
				// so a wrong T fails only where the caller uses the value.
				return (T)sBuildConfigClass.getField(fieldName).get(fieldType);
			} catch (NoSuchFieldException e) {
				Log.d(LOG_TAG, "Field " + fieldName + " not found");
			} catch (IllegalAccessException e) {
				Log.d(LOG_TAG, "Field " + fieldName + " found but inaccessible");
			}
		}

		return null;
	}

	/**
	 * Finds the build config class starting from the given package name and checking all parent
	 * packages until the BuildConfig class is found. If none is found, the class is marked as
	 * not loadable. This check will only be run once per process (as static variables will
	 * retain their values).
	 *
	 * @param packageName the name of the package to start checking from
	 */
	private synchronized static void initBuildConfigClass(String packageName) {
		if (sBuildConfigClass != null) {
			return;
		}

		String currentPackage = String.valueOf(packageName);

		// Each miss moves up one package, e.g. com.example.app, then com.example. A name without a
		// dot is never tried, including "null" from a null package name.
		while (currentPackage.indexOf('.') > 0) {
			try {
				sBuildConfigClass = Class.forName(currentPackage
						+ ".BuildConfig");
				Log.d(LOG_TAG, "BuildConfig class found at " + currentPackage + ".BuildConfig");
				return;
			} catch (ClassNotFoundException e) {
				currentPackage = currentPackage.substring(0, currentPackage.lastIndexOf('.'));
			}
		}

		// mark that this field cannot be loaded
		sBuildConfigClass = Object.class;
		Log.d(LOG_TAG, "Failed to find BuildConfig class.");
	}
}
