// Stand-in for the native scanning engine (no registry serves it): the barcode scanner bound to a
// recognition context, under its minified name; it keeps the settings applied to it. Its context
// holds no licence, so it never decodes a barcode.
package com.scandit.recognition;

public class b_2 {

    /** Frame rotations the settings take. */
    public static final int f = 0;
    public static final int g = 1;
    public static final int h = 2;
    public static final int i = 3;
    public static final int j = 4;
    public static final int k = 5;
    public static final int l = 6;

    private final i_2 context;
    private d_2 settings;

    private b_2(i_2 context, d_2 settings) {
        this.context = context;
        this.settings = settings.clone();
    }

    public static b_2 e(i_2 context, d_2 settings) {
        return new b_2(context, settings);
    }

    /** Applies new settings. */
    public void d(d_2 settings) {
        this.settings = settings.clone();
    }

    /** The handle of the scanner's session of results. */
    public long f() {
        return context.b();
    }
}
