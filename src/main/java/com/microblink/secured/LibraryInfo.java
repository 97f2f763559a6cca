/*
 * Holds a library type and a version string in public, mutable fields.
 */
package com.microblink.secured;

public final class LibraryInfo {

    public LibraryInfo(LibraryType type, String version) {
        this.type = type;
        this.version = version;
    }

    public LibraryType type;

    public String version;
}
