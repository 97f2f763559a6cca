/*
 * Holds a quadrilateral as eight floats and moves it through Android Parcels: the constructor
 * copies the input, writeToParcel writes that array, and CREATOR rebuilds an equal object from it.
 */
package com.microblink.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Four corner points (x, y pairs: upper left, upper right, lower left, lower right).
 */
public class Quadrilateral implements Parcelable {
    private final float[] points;

    public Quadrilateral(float[] points) {
        // Arrays.copyOf always yields eight values; a shorter input is padded with 0f, e.g. six
        // floats leave the last corner at (0, 0), and values past the eighth are dropped.
        this.points = Arrays.copyOf(points, 8);
    }

    @Override
    public String toString() {
        return "Quadrilateral" + Arrays.toString(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(points);
    }

    public static final Creator<Quadrilateral> CREATOR = new Creator<Quadrilateral>() {
        @Override
        public Quadrilateral createFromParcel(Parcel source) {
            return new Quadrilateral(source.createFloatArray());
        }

        @Override
        public Quadrilateral[] newArray(int size) {
            return new Quadrilateral[size];
        }
    };
}
