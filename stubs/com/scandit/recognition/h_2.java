// Stand-in for the native scanning engine (no registry serves it): a code's location quad under
// its minified name, four corner points.
package com.scandit.recognition;

import android.graphics.Point;

public class h_2 {

    public Point a;
    public Point b;
    public Point c;
    public Point d;

    public h_2(Point a, Point b, Point c, Point d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
