package scanner.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the app key, process-wide, for the scanner views made after it is set; the recognition
 * context is made with it (ScanSessionInfo.appKey).
 */
public class AppKeyHolder {
	private static final AtomicReference<String> appKey = new AtomicReference<String>();

	public static String getAppKey() {
		return appKey.get();
	}

	public static void setAppKey(String key) {
		appKey.set(key);
	}
}
