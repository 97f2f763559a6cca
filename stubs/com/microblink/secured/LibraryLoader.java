// Stand-in for the native recognizer's loader: loads the stand-in library stubs/native/microblink.c.
package com.microblink.secured;

import java.io.File;
import java.net.URL;

/**
 * Stand-in for the native recognizer's loader. The native recognizer can't be had: the build
 * compiles stubs/native/microblink.c into libmicroblink.so on the class path, which holds the
 * project's JNI methods and does nothing (no recognizer, no models). This loads it once.
 */
public final class LibraryLoader {
    private static boolean loaded;

    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        URL library = LibraryLoader.class.getResource("/libmicroblink.so");
        if (library == null) {
            throw new UnsatisfiedLinkError("libmicroblink.so is not on the class path");
        }
        try {
            System.load(new File(library.toURI()).getPath());
        } catch (java.net.URISyntaxException e) {
            throw new UnsatisfiedLinkError(e.getMessage());
        }
        loaded = true;
    }
}
