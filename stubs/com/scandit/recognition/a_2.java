// Stand-in for the native scanning engine (no registry serves it): a scanned code under its
// minified name. The stand-in decodes nothing, so the engine never produces one.
package com.scandit.recognition;

public class a_2 {

    /** Symbology numbers the settings take. */
    public static final int e = 1;
    public static final int g = 2;

    private final String data;
    private final h_2 location;
    private final boolean recognized;

    a_2(String data, h_2 location, boolean recognized) {
        this.data = data;
        this.location = location;
        this.recognized = recognized;
    }

    /** The code's data. */
    public String d() {
        return data;
    }

    /** Where the code lies in the frame. */
    public h_2 e() {
        return location;
    }

    /** Whether the code was recognized (rather than only located). */
    public boolean g() {
        return recognized;
    }
}
