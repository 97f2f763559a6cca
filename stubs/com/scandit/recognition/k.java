// Stand-in for the native scanning engine (no registry serves it): a tracked code under its
// minified name. The stand-in decodes nothing, so the engine never produces one.
package com.scandit.recognition;

public class k {

    private final h_2 location;
    private final boolean recognized;
    private final long animationTime;
    private final h_2 predictedLocation;
    private final boolean animate;

    k(h_2 location, boolean recognized, long animationTime, h_2 predictedLocation, boolean animate) {
        this.location = location;
        this.recognized = recognized;
        this.animationTime = animationTime;
        this.predictedLocation = predictedLocation;
        this.animate = animate;
    }

    /** Where the code lies in the frame. */
    public h_2 e() {
        return location;
    }

    /** Whether the code was recognized. */
    public boolean g() {
        return recognized;
    }

    /** How long, in milliseconds, the move to {@link #i()} takes. */
    public long h() {
        return animationTime;
    }

    /** Where the code is going. */
    public h_2 i() {
        return predictedLocation;
    }

    /** Whether the move to {@link #i()} should be animated. */
    public boolean j() {
        return animate;
    }
}
