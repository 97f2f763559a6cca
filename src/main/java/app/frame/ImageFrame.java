/*
 * Copies a YUV_420_888 Image into one reusable byte array: the first plane row by row or in bulk,
 * then the two other planes through a native helper that writes just after it. An atomic filled
 * flag is set when a copy completes and cleared by release, and isReady is its inverse.
 */
package app.frame;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;

import com.scandit.recognition.Native;
import com.scandit.recognition.e_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImageFrame implements Frame {

    private final AtomicBoolean filled = new AtomicBoolean(false);
    private FrameData frameData;

    public ImageFrame() {
        super();

        PixelFormat pf = PixelFormat.YCbCr_420;

        frameData = new FrameData();
        frameData.info = new e_2();
    }

    @Override
    public FrameData getData() {
        return frameData;
    }

    @Override
    public int getWidth() {
        return frameData.info.d();
    }

    @Override
    public int getHeight() {
        return frameData.info.e();
    }

    @Override
    public boolean isReady() {
        return !filled.get();
    }

    @Override
    public void release() {
        // Clears only a flag that is set, so releasing an empty frame changes nothing.
        filled.compareAndSet(true, false);
    }

    public void fillFromImage(Image image) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("only YUV420 images are supported");
        }

        // Three bytes per two pixels: 640x480 gives 460800 bytes, of which the first 307200 hold
        // the first plane.
        final int capacity = image.getWidth() * image.getHeight() * 3/2;
        // When neither comparison with info's stored values differs, the array from the previous
        // call is reused. info is then overwritten below, so the next call compares against this
        // image.
        if (image.getWidth() != frameData.info.e() || image.getHeight() != frameData.info.d()) {
            frameData.bytes = new byte[capacity];
        }

        // And transfer data to frame
        frameData.info.m(image.getWidth());
        frameData.info.h(image.getHeight());
        frameData.info.i(e_2.c);
        frameData.info.j(capacity);

        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        int jPointer = image.getWidth() * image.getHeight();

        // With no row padding one bulk read suffices. Otherwise each row is read from its stride
        // offset: width 640 with stride 704 reads row y from 704*y into 640*y.
        if (image.getWidth() == planes[0].getRowStride()) {
            buffer.get(frameData.bytes, 0, image.getWidth() * image.getHeight());
        } else {
            for (int y = 0; y < image.getHeight(); ++y) {
                ((Buffer) buffer).position(planes[0].getRowStride() * y);
                buffer.get(frameData.bytes, image.getWidth() * y, image.getWidth());
            }
        }

        // Planes 1 and 2 go to offsets w*h and w*h+1, each copied at half width and half height
        // with that plane's own pixel and row stride.
        for (int i = 1; i < 3; ++i) {
            Native.sc_copy_direct_uv_buffer_plane(
                    planes[i].getBuffer(), frameData.bytes, jPointer + i - 1,
                    image.getWidth() / 2,
                    planes[i].getPixelStride(),
                    planes[i].getRowStride(),
                    image.getHeight()/2
                    );
        }

        // Set last, so isFilled and isReady flip only after every plane is copied.
        filled.set(true);
    }

    public boolean isFilled() {
        return filled.get();
    }

}
