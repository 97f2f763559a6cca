/*
 * Draws a translucent two-line caption near the bottom of a centred inner rectangle and turns a
 * tap on it into a link launch. onLayout records the view size, onDraw derives margins and text
 * size from that size and stores the caption's vertical span in overlayTop and overlayBottom, and
 * the touch listener set up in the constructor reads that span. Until the first draw overlayTop is
 * -1, so the listener ignores touches.
 */
package com.microblink.secured;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import sdk.common.logging.Log;

public final class BrandingOverlayView extends View {

    private Paint paint;
    private float density;

    /**
     * -1 means not drawn yet; onDraw sets these values and the touch listener reads them.
     */
    private float overlayTop = -1;
    private float overlayBottom = -1;

    /**
     * Fraction of the canvas width and height left out of the inner rectangle, split evenly
     * between the two opposite sides.
     */
    private double widthRatio = 0.11;
    private double heightRatio = 0.11;

    private int canvasWidth = -1;
    private int canvasHeight = -1;

    private int marginTop = -1;
    private int marginLeft = -1;
    private int marginRight = -1;
    private int marginBottom = -1;

    /**
     * Cleared on the first accepted tap, so the link opens at most once per view instance.
     */
    private boolean tapToDismiss = true;

    public BrandingOverlayView(Context context) {
        super(context, null);

        density = context.getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Placeholder colour; onDraw sets another colour before any text is drawn.
        paint.setColor(Color.argb(0x77, 0xff, 0xff, 0xff));

        this.setOnTouchListener(new OnTouchListener(){
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(overlayTop > 0) {
                    float y = motionEvent.getY();

                    Log.debug(BrandingOverlayView.this, "Intercepted touch event at y: {}, overlay start is: {}, overlay end is: {}", y, overlayTop, overlayBottom);

                    // Bounds are inclusive: a tap anywhere from one text height above the first
                    // line's baseline down to the second line's baseline qualifies.
                    if(y >= overlayTop && y <= overlayBottom && tapToDismiss) {
                        tapToDismiss = false;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://acmescan.example/ocr"));
                        Context context = getContext();
                        // Starting the chooser and finishing need an Activity; with any other
                        // context the tap is still consumed and tapToDismiss stays cleared, but
                        // nothing opens.
                        if(context instanceof Activity) {
                            ((Activity) context).startActivity(Intent.createChooser(intent, null));
                            ((Activity) context).finish();
                        }
                        return true;
                    }

                }

                return false;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Falls back to the canvas size only while onLayout has not stored a size.
        if(canvasWidth == -1) {
            canvasWidth = canvas.getWidth();

        }

        if(canvasHeight == -1) {
            canvasHeight = canvas.getHeight();
        }

        final float width = canvasWidth;
        final float height = canvasHeight;
        // Example: width 1000 and ratio 0.11 give calculatedWidth 890, so marginLeft is 55 and
        // marginRight 945; height 2000 gives an offset of 1780, so marginTop is 110 and
        // marginBottom 1890.
        final int calculatedWidth = (int)(width * (1f - widthRatio));
        final int calculatedHeightOffset = (int)(height * (1f - heightRatio));

        marginTop = (canvasHeight - calculatedHeightOffset) / 2;
        marginLeft = (canvasWidth - calculatedWidth) / 2;
        marginRight = canvasWidth - marginLeft;
        marginBottom = canvasHeight - marginTop;

        paint.setShadowLayer(1 * density, 0.5f * density, 0.5f * density, Color.argb(0x6e, 0, 0, 0));
        // Text size is 6% of the inner height, which is 1780 * 0.06 = 106.8 in the example above.
        paint.setTextSize((marginBottom - marginTop) * 0.06f);


        float productNameWidth = paint.measureText("scanOCR");
        float productPrefixWidth = paint.measureText("scan");

        // The baseline sits three text heights above the inner bottom, and the tap area begins one
        // text height higher still: 1890 - 320.4 = 1569.6, so overlayTop is 1462.8.
        float textStart = marginBottom - (3 * paint.getTextSize());
        overlayTop = textStart - paint.getTextSize();

        paint.setColor(Color.argb(0xdc, 0x3f, 0x3f, 0x3f));
        // Both widths were measured at the current size, so the first line is centred on the inner
        // rectangle and its second piece starts after the measured prefix width.
        canvas.drawText("scan", ((marginLeft + marginRight) / 2f) - (productNameWidth / 2f), textStart, paint);

        paint.setColor(Color.argb(0xdc, 0x2b, 0x2b, 0x2b));
        paint.setFakeBoldText(true);
        canvas.drawText("", ((marginLeft + marginRight) / 2f) - (productNameWidth / 2f) + productPrefixWidth, textStart, paint);
        paint.setFakeBoldText(false);

        paint.setColor(Color.argb(0xdc, 0x00, 0x00, 0x00));
        // The second baseline is 1.2 text heights lower, computed before the text size shrinks to
        // 90% for that line.
        float byTextStart = (float)(textStart + (1.2 * paint.getTextSize()));
        paint.setTextSize(paint.getTextSize() * 0.9f);
        float byLineWidth = paint.measureText("by acmescan");
        float by = paint.measureText("");
        float vendorPrefixWidth = paint.measureText("acme");

        canvas.drawText("", (((marginLeft + marginRight) / 2f) - (byLineWidth / 2f)), byTextStart, paint);
        paint.setColor(Color.argb(0xff, 0xcd, 0x2d, 0x3d));
        canvas.drawText("acme", (((marginLeft + marginRight) / 2f) - (byLineWidth / 2f)  + by), byTextStart, paint);
        paint.setColor(Color.argb(0xff, 0x34, 0x2f, 0x31));
        canvas.drawText("scan", (((marginLeft + marginRight) / 2f) - (byLineWidth / 2f) + by + vendorPrefixWidth), byTextStart, paint);

        // The tap area ends at the second line's baseline, so parts of glyphs below it do not
        // count.
        overlayBottom = byTextStart;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on every layout pass and replaces the canvas size that onDraw would otherwise read.
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        Log.verbose(this, "ScanIDTextOverlay layouting to size: {}x{}", canvasWidth, canvasHeight);
    }
}
