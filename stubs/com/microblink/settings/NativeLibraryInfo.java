// Stand-in for the native library's build information.
package com.microblink.settings;

import com.microblink.secured.LibraryInfo;
import com.microblink.secured.LibraryType;

/**
 * Stand-in for the native library's build information: the stand-in library (stubs/native) is a
 * development build without a version.
 */
public final class NativeLibraryInfo {
    public static LibraryInfo getLibraryInfo() {
        return new LibraryInfo(LibraryType.DEVELOPMENT, "stand-in");
    }
}
