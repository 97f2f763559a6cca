package com.microblink.recognizers.settings;

/**
 * The recognizers a recognizer view runs on each frame.
 */
public class RecognitionSettings {
    private RecognizerSettings[] recognizerSettings = new RecognizerSettings[0];

    public void setRecognizerSettings(RecognizerSettings[] recognizerSettings) {
        this.recognizerSettings = recognizerSettings;
    }
}
