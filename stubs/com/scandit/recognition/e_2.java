// Stand-in for the native scanning engine (no registry serves it): the description of a frame's
// pixel layout under its minified name; it keeps the values it is given.
package com.scandit.recognition;

public class e_2 {

    /** Layouts: luma plane then interleaved chroma, U first (c) or V first (d). */
    public static final int c = 1;
    public static final int d = 2;

    private int width;
    private int height;
    private int layout;
    private int memorySize;
    private int firstPlaneOffset;
    private int firstPlaneRowBytes;
    private int secondPlaneRowBytes;
    private int secondPlaneOffset;

    public int d() {
        return width;
    }

    public int e() {
        return height;
    }

    public void f(int firstPlaneOffset) {
        this.firstPlaneOffset = firstPlaneOffset;
    }

    public void g(int firstPlaneRowBytes) {
        this.firstPlaneRowBytes = firstPlaneRowBytes;
    }

    public void h(int height) {
        this.height = height;
    }

    public void i(int layout) {
        this.layout = layout;
    }

    public void j(int memorySize) {
        this.memorySize = memorySize;
    }

    public void k(int secondPlaneRowBytes) {
        this.secondPlaneRowBytes = secondPlaneRowBytes;
    }

    public void l(int secondPlaneOffset) {
        this.secondPlaneOffset = secondPlaneOffset;
    }

    public void m(int width) {
        this.width = width;
    }
}
