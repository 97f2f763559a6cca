/*
 * Interpolates a Rectangle linearly between two others by moving each of the four edges
 * separately, then rebuilds it from the upper-left corner and the spans between opposite edges.
 */
package com.microblink.ocr;

import com.microblink.geometry.Rectangle;
import com.microblink.secured.Interpolator2;

public class RectangleEvaluator implements Interpolator2<Rectangle>{

    @Override
    public Rectangle evaluate(float progress, Rectangle from, Rectangle to) {
        // At progress 0.5, left edges 0 and 10 give 5.
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * progress;
        float upper = from.getUpper() + (to.getUpper() - from.getUpper()) * progress;
        float right = from.getRight() + (to.getRight() - from.getRight()) * progress;
        float lower = from.getLower() + (to.getLower() - from.getLower()) * progress;

        return new Rectangle(left, upper, right - left, lower - upper);
    }

}
