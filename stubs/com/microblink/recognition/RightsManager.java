// Stand-in for the native licence check: refuses every key, grants no right.
package com.microblink.recognition;

/**
 * Stand-in for the native licence check. It holds no licence: it refuses every key, so the rights
 * are never initialised and no right is granted.
 */
public final class RightsManager {
    public static void setLicense(String licenseKey, String licensee) throws InvalidLicenceKeyException {
        throw new InvalidLicenceKeyException(licenseKey == null || licenseKey.isEmpty()
                ? "No licence key given"
                : "Licence key refused: the recognizer stand-in accepts no key");
    }

    public static boolean isInitialized() {
        return false;
    }

    public static boolean hasRight(Right right) {
        return false;
    }
}
