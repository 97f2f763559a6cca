package app.util;

import android.content.Context;

/**
 * Finds a resource of the app by name; 0 when the app has none.
 */
public final class ResourceUtils {

	private ResourceUtils() {
	}

	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
