/*
 * Describes an axis-aligned rectangle by its top-left corner and size and derives the other edges:
 * right is x plus width, lower is y plus height, and toRectF returns those same four edges.
 */
package com.microblink.geometry;

import android.graphics.RectF;

/**
 * A rectangle given by its top-left corner, width and height, in fractions of the view or frame.
 */
public class Rectangle {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return x;
    }

    public float getUpper() {
        return y;
    }

    public float getRight() {
        return x + width;
    }

    public float getLower() {
        return y + height;
    }

    public RectF toRectF() {
        // Example: Rectangle(0.1, 0.2, 0.5, 0.3) gives left 0.1, top 0.2, right 0.6, bottom 0.5;
        // RectF keeps these as given and does not reorder them if width or height is negative.
        return new RectF(x, y, x + width, y + height);
    }

    @Override
    public String toString() {
        return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")";
    }
}
