/*
 * Draws each recognized character of the latest OCR result as yellow text at the centre of its
 * box. setOcrResult and setHostActivityOrientation store their value and post a redraw, so either
 * may be called off the UI thread. onDraw then walks blocks, lines and characters, maps each box
 * centre through the result's matrix, and places it in view pixels according to the orientation.
 * clear drops the result, which leaves the view empty.
 */
package com.microblink.view.ocrdots;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.microblink.geometry.Rectangle;
import com.microblink.results.ocr.CharWithVariants;
import com.microblink.results.ocr.OcrBlock;
import com.microblink.results.ocr.OcrChar;
import com.microblink.results.ocr.OcrLine;
import com.microblink.results.ocr.OcrResult;

/**
 * Shows the characters of the latest OCR result where they were read, as OcrDotsView shows dots:
 * positions mapped by the result's matrix to fractions of the frame, then turned to the host
 * activity's orientation.
 */
public class OcrTextView extends View implements DotsOverlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int orientation;
    private OcrResult result;

    public OcrTextView(Context context, AttributeSet attrs, int hostActivityOrientation) {
        super(context, attrs);
        this.orientation = hostActivityOrientation;
        paint.setColor(Color.YELLOW);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 scaled pixels are turned into device pixels, so the text follows the user's font
        // scale.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void setHostActivityOrientation(int hostActivityOrientation) {
        this.orientation = hostActivityOrientation;
        postInvalidate();
    }

    @Override
    public void setOcrResult(OcrResult ocrResult) {
        this.result = ocrResult;
        postInvalidate();
    }

    @Override
    public void clear() {
        setOcrResult(null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The result is read once into a local, so a result swapped in by another thread during
        // the draw cannot change it partway through the loops.
        OcrResult shown = result;
        if (shown == null || shown.getBlocks() == null) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        float[] point = new float[2];
        for (OcrBlock block : shown.getBlocks()) {
            for (OcrLine line : block.getLines()) {
                for (CharWithVariants chr : line.getChars()) {
                    OcrChar ch = chr.getChar();
                    Rectangle box = ch.getPosition();
                    point[0] = box.getX() + box.getWidth() / 2f;
                    point[1] = box.getY() + box.getHeight() / 2f;
                    shown.getTransformationMatrix().mapPoints(point);
                    float x;
                    float y;
                    // The mapped point is a pair of fractions, and each case turns it to the host
                    // orientation. For example, in portrait with point (0.25, 0.1) in a 1080 by
                    // 1920 view, x = 1080 - 0.1 * 1080 = 972 and y = 0.25 * 1920 = 480. Landscape
                    // and any other value use the fractions as they are.
                    switch (orientation) {
                        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                            x = w - point[0] * w;
                            y = h - point[1] * h;
                            break;
                        case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                            x = w - point[1] * w;
                            y = point[0] * h;
                            break;
                        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                            x = point[1] * w;
                            y = h - point[0] * h;
                            break;
                        default:
                            x = point[0] * w;
                            y = point[1] * h;
                            break;
                    }
                    // With centre alignment, x is the middle of the text and y is its baseline, so
                    // the glyph sits just above the box centre.
                    canvas.drawText(String.valueOf(ch.getValue()), x, y, paint);
                }
            }
        }
    }
}
