package scanner.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Utility class to globally store the session id.
 */
public class SessionHolder {
    /**
     * Shared by the whole process and null until set. DefaultScanController treats null as an
     * empty session id.
     */
    static private AtomicReference<String> sessionId = new AtomicReference<String>();

    
	public static String getSessionId() {
		return sessionId.get();
	}
	
	
	public static void setSessionId(String scanSessionId) {
		sessionId.set(scanSessionId);
	}
}
