/*
 * Reuses PoolItems through a synchronized array stack and asks the PoolItemSource for a new item
 * when the stack is empty. acquire calls onStart and release calls onStop; a released item is
 * dropped once the array is full.
 */
package com.microblink.secured;

public class ObjectPool {
    protected final int capacity;
    private int topIndex = -1;
    private PoolItemSource factory;
    private PoolItem[] pool;

    public ObjectPool(PoolItemSource poolItemSource, int poolCapacity) {
        factory = poolItemSource;
        pool = new PoolItem[poolCapacity];
        // This is the highest usable index, not a count: a poolCapacity of 4 gives 3, so slots 0
        // to 3 are used.
        capacity = poolCapacity - 1;
    }

    public synchronized PoolItem acquire() {
        PoolItem poolItem;

        if (topIndex == -1) {
            poolItem = factory.acquire();
        } else {
            poolItem = pool[topIndex];
            --topIndex;
        }
        poolItem.onStart();

        return poolItem;
    }

    public final synchronized void release(PoolItem poolItem) {
        // Releasing null is ignored, and nothing is stored or stopped.
        if (poolItem != null) {
            poolItem.onStop();
            if (topIndex < capacity) {
                ++topIndex;
                pool[topIndex] = poolItem;
            }
        }
    }
}
