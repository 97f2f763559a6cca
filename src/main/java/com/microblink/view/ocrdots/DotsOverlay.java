/*
 * An overlay that shows OCR results as dots: it takes the host orientation and a result, can be
 * cleared, and exposes its view.
 */
package com.microblink.view.ocrdots;

import android.view.View;

import com.microblink.results.ocr.OcrResult;

public interface DotsOverlay {


  void setHostActivityOrientation(int hostActivityOrientation);

  void setOcrResult(OcrResult ocrResult);

  void clear();

  View getView();
}
