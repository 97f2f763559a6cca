package com.microblink.results.ocr;

import android.graphics.Matrix;

/**
 * OCR result of a frame: blocks of lines of characters, and the matrix that maps their positions
 * (in frame coordinates) to fractions of the frame.
 */
public class OcrResult {
    private final OcrBlock[] blocks;
    private final Matrix transformationMatrix;

    public OcrResult(OcrBlock[] blocks, Matrix transformationMatrix) {
        this.blocks = blocks;
        this.transformationMatrix = transformationMatrix;
    }

    public OcrBlock[] getBlocks() {
        return blocks;
    }

    public Matrix getTransformationMatrix() {
        return transformationMatrix;
    }
}
