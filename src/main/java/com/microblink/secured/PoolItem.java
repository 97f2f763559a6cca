package com.microblink.secured;

/**
 * An object that ObjectPool hands out (onStart) and takes back (onStop).
 */
public interface PoolItem {
    void onStart();

    void onStop();
}
