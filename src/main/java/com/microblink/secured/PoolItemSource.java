/*
 * Supplies new PoolItems whenever the ObjectPool stack is empty.
 */
package com.microblink.secured;

public interface PoolItemSource {
    PoolItem acquire();
}
