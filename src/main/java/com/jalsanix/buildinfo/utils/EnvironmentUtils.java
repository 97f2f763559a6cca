package com.jalsanix.buildinfo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * The utils to read the environment the app runs in: permissions, SQLite, runtime and Google Play
 * services.
 */
public final class EnvironmentUtils {

	private static final String LOG_TAG = "EnvironmentUtils";

	private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	/**
	 * Private constructor, this class should not be instantiated.
	 */
	private EnvironmentUtils() {
	}

	/**
	 * @return the permissions the app's manifest requests, or null when it requests none or the
	 * package cannot be read
	 */
	public static String[] getPermissions(Context context) {
		try {
			return context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
					.requestedPermissions;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOG_TAG, "Failed to find package with name " + context.getPackageName());
			return null;
		}
	}

	/**
	 * @return the version of the SQLite library, read from an in-memory database
	 */
	public static String getSqliteVersion() {
		SQLiteDatabase database = SQLiteDatabase.create(null);

		try (Cursor cursor = database.rawQuery("select sqlite_version()", null)) {
			return cursor.moveToFirst() ? cursor.getString(0) : "Unknown";
		} finally {
			database.close();
		}
	}

	/**
	 * @param vmVersion The VM version, as in the java.vm.version property; 2 and up is ART
	 * @return the runtime's name and version, e.g. "ART 2.1.0"
	 */
	public static String getAndroidRuntime(String vmVersion) {
		int majorVersion;

		try {
			majorVersion = Integer.parseInt(vmVersion.split("\\.")[0]);
		} catch (NumberFormatException e) {
			majorVersion = 0;
		}

		return (majorVersion >= 2 ? "ART " : "Dalvik ") + vmVersion;
	}

	/**
	 * @return the version name of the installed Google Play services, or "Not installed"
	 */
	public static String getPlayServicesVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "Not installed";
		}
	}
}
