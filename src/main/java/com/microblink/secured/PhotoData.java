package com.microblink.secured;

/**
 * A still photo (encoded bytes) and its rotation; its bytes are dropped when it goes back to its pool.
 */
public final class PhotoData implements PoolItem {
    private byte[] data;
    private final long rotation;

    public PhotoData(byte[] data, long rotation) {
        this.data = data;
        this.rotation = rotation;
    }

    public byte[] getData() {
        return data;
    }

    public long getRotation() {
        return rotation;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        data = null;
    }
}
