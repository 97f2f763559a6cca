/*
 * Generic contract that produces a T from a float and two T values.
 */
package com.microblink.secured;

public interface Interpolator2<T> {
    public T evaluate(float f, T t, T t1);
}
