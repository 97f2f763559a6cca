/*
 * Chooses what a recognizer view reports besides its results: an OCR flag and a nested
 * ImageMetadataSettings that picks which images to report, optionally including debug images. Both
 * nested classes are Parcelable. ImageMetadataSettings writes its six flags as one boolean array
 * and then its debug settings, and its Parcel constructor reads them back in that same order.
 */
package com.microblink.metadata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What metadata the recognizer view reports to its MetadataListener: OCR results and which images.
 */
public class MetadataSettings {
    private boolean ocrEnabled;
    /**
     * Null until a setter is called.
     */
    private ImageMetadataSettings imageMetadataSettings;

    public void setOcrEnabled(boolean ocrEnabled) {
        this.ocrEnabled = ocrEnabled;
    }

    public void setImageMetadataSettings(ImageMetadataSettings imageMetadataSettings) {
        this.imageMetadataSettings = imageMetadataSettings;
    }

    /**
     * Which images are reported. The caller may pass it in the Intent, hence Parcelable.
     */
    public static class ImageMetadataSettings implements Parcelable {
        private boolean enabled;
        private boolean includeFrame;
        private boolean includeDocument;
        private boolean dewarpedImageEnabled;
        private boolean successfulScanFrameEnabled;
        private boolean currentFrameEnabled;
        /**
         * Null when no debug images were configured; it travels through the Parcel as a nested
         * Parcelable.
         */
        private DebugImageMetadataSettings debugSettings;

        public ImageMetadataSettings() {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setIncludeFrame(boolean includeFrame) {
            this.includeFrame = includeFrame;
        }

        public void setIncludeDocument(boolean includeDocument) {
            this.includeDocument = includeDocument;
        }

        public void setDewarpedImageEnabled(boolean dewarpedImageEnabled) {
            this.dewarpedImageEnabled = dewarpedImageEnabled;
        }

        public void setSuccessfulScanFrameEnabled(boolean successfulScanFrameEnabled) {
            this.successfulScanFrameEnabled = successfulScanFrameEnabled;
        }

        public void setCurrentFrameEnabled(boolean currentFrameEnabled) {
            this.currentFrameEnabled = currentFrameEnabled;
        }

        public void setDebugSettings(DebugImageMetadataSettings debugSettings) {
            this.debugSettings = debugSettings;
        }

        /**
         * Another name for setDebugSettings; both store the same field.
         */
        public void setDebugImageMetadataSettings(DebugImageMetadataSettings debugSettings) {
            setDebugSettings(debugSettings);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The positions in this array are read back by index in the Parcel constructor, so any
            // new flag must take the same index in both places.
            dest.writeBooleanArray(new boolean[]{enabled, includeFrame, includeDocument, dewarpedImageEnabled,
                    successfulScanFrameEnabled, currentFrameEnabled});
            // When debugSettings is null, writeParcelable writes a null marker and readParcelable
            // later returns null, so the field survives the round trip unchanged.
            dest.writeParcelable(debugSettings, flags);
        }

        protected ImageMetadataSettings(Parcel in) {
            // Indexes 0 to 5 match the array order in writeToParcel.
            boolean[] flags = in.createBooleanArray();
            enabled = flags[0];
            includeFrame = flags[1];
            includeDocument = flags[2];
            dewarpedImageEnabled = flags[3];
            successfulScanFrameEnabled = flags[4];
            currentFrameEnabled = flags[5];
            // The nested class's loader lets the Parcel find DebugImageMetadataSettings when it
            // rebuilds the object.
            debugSettings = in.readParcelable(DebugImageMetadataSettings.class.getClassLoader());
        }

        public static final Creator<ImageMetadataSettings> CREATOR = new Creator<ImageMetadataSettings>() {
            @Override
            public ImageMetadataSettings createFromParcel(Parcel source) {
                return new ImageMetadataSettings(source);
            }

            @Override
            public ImageMetadataSettings[] newArray(int size) {
                return new ImageMetadataSettings[size];
            }
        };

        /**
         * Debug images (e.g. of the detection).
         */
        public static class DebugImageMetadataSettings implements Parcelable {
            private boolean enabled;

            public DebugImageMetadataSettings() {
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            /**
             * Another name for setEnabled; both set the single flag.
             */
            public void setDebugDetectionImageEnabled(boolean enabled) {
                setEnabled(enabled);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Stored as 1 or 0; createFromParcel treats only 1 as true.
                dest.writeInt(enabled ? 1 : 0);
            }

            public static final Creator<DebugImageMetadataSettings> CREATOR = new Creator<DebugImageMetadataSettings>() {
                @Override
                public DebugImageMetadataSettings createFromParcel(Parcel source) {
                    DebugImageMetadataSettings settings = new DebugImageMetadataSettings();
                    settings.enabled = source.readInt() == 1;
                    return settings;
                }

                @Override
                public DebugImageMetadataSettings[] newArray(int size) {
                    return new DebugImageMetadataSettings[size];
                }
            };
        }
    }
}
