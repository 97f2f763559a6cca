/*
 * Wraps a preview byte array and its info object, and on release hands the array back to the
 * CameraController through addPreviewBuffer. isReady reports true only after release, and getData
 * builds a new FrameData on each call over the same array and info.
 */
package app.frame;

import app.camera.CameraController;

import com.scandit.recognition.e_2;

public class BufferFrame implements Frame {

    byte[] bytes;
    e_2 info;
    boolean released = false;
    CameraController pool;

    public BufferFrame(byte[] bytes, e_2 info, CameraController p) {
        this.bytes = bytes;
        this.info = info;
        this.pool = p;
        this.released = false;
    }

    @Override
    public boolean isReady() {
        return this.released;
    }

    @Override
    public int getWidth() {
        return this.info.d();
    }

    @Override
    public int getHeight() {
        return this.info.e();
    }

    @Override
    public void release() {
        this.pool.addPreviewBuffer(this.bytes);
        this.released = true;
    }

    @Override
    public FrameData getData() {
        FrameData fd = new FrameData();
        fd.bytes = bytes;
        fd.info = info;
        return fd;
    }
}
