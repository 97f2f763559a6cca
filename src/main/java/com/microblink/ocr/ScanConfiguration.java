/*
 * Describes one field to scan inside a region of interest and carries it through a Parcel. The
 * constructor takes the two texts, the key, the parser settings and two size ratios, and it copies
 * those ratios into the ROI ratios. Only the skippable flag can change after construction. The
 * Parcel constructor reads fields in the order writeToParcel writes them, with the four ratios
 * packed into one float array.
 */
package com.microblink.ocr;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.blinkocr.parser.OcrParserSettings;

/**
 * One field SegmentScanActivity scans in its region of interest: its title and page (tab) title, its
 * key (the result's key), the parser that reads it, the size of the scanning region (which the ROI
 * overlay shows), as fractions of the activity's region, and whether the user may skip it.
 */
public class ScanConfiguration implements Parcelable {
    private final String title;
    private final String pageTitle;
    private final String key;
    private final OcrParserSettings parserSettings;
    private final float widthRatio;
    private final float heightRatio;
    /**
     * Always equal to widthRatio and heightRatio; the constructor copies them, e.g. 0.5 and 0.1
     * give the ROI ratios 0.5 and 0.1.
     */
    private final float roiWidthRatio;
    private final float roiHeightRatio;
    /**
     * False by default, so the user must scan the field unless setSkippable(true) is called.
     */
    private boolean skippable;

    public ScanConfiguration(String title, String pageTitle, String key, OcrParserSettings parserSettings, float widthRatio, float heightRatio) {
        this.title = title;
        this.pageTitle = pageTitle;
        this.key = key;
        this.parserSettings = parserSettings;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.roiWidthRatio = widthRatio;
        this.roiHeightRatio = heightRatio;
    }

    /**
     * The context is ignored; the text is returned as it was given.
     */
    public String getTitle(Context context) {
        return title;
    }

    public String getPageTitle(Context context) {
        return pageTitle;
    }

    public String getKey() {
        return key;
    }

    public OcrParserSettings getParserSettings() {
        return parserSettings;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public float getRoiWidthRatio() {
        return roiWidthRatio;
    }

    public float getRoiHeightRatio() {
        return roiHeightRatio;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is title, page title, key, parser settings, the ratio array, then skippable,
        // and the Parcel constructor reads in that same order.
        dest.writeString(title);
        dest.writeString(pageTitle);
        dest.writeString(key);
        dest.writeParcelable(parserSettings, flags);
        // Positions 0 to 3 are read back by index, so the order here must match the assignments in
        // the Parcel constructor.
        dest.writeFloatArray(new float[]{widthRatio, heightRatio, roiWidthRatio, roiHeightRatio});
        dest.writeInt(skippable ? 1 : 0);
    }

    protected ScanConfiguration(Parcel in) {
        title = in.readString();
        pageTitle = in.readString();
        key = in.readString();
        parserSettings = in.readParcelable(OcrParserSettings.class.getClassLoader());
        float[] ratios = in.createFloatArray();
        widthRatio = ratios[0];
        heightRatio = ratios[1];
        roiWidthRatio = ratios[2];
        roiHeightRatio = ratios[3];
        // Only 1 reads back as true.
        skippable = in.readInt() == 1;
    }

    public static final Creator<ScanConfiguration> CREATOR = new Creator<ScanConfiguration>() {
        @Override
        public ScanConfiguration createFromParcel(Parcel source) {
            return new ScanConfiguration(source);
        }

        @Override
        public ScanConfiguration[] newArray(int size) {
            return new ScanConfiguration[size];
        }
    };
}
