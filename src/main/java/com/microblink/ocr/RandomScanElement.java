/*
 * Describes one field to be found anywhere in the view and carries it through a Parcel, for
 * example inside an Intent. The constructor fixes the title, name and parser settings. The parser
 * group and the optional flag keep their defaults unless they are set before parceling. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.microblink.ocr;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.blinkocr.parser.OcrParserSettings;

/**
 * One element RandomScanActivity scans anywhere in view: its name (the result's key), its title, the
 * parser that reads it and the parser group it runs in, and whether it may stay empty.
 */
public class RandomScanElement implements Parcelable {
    private final String title;
    private final String name;
    private final OcrParserSettings parserSettings;
    /**
     * The default is the same string RecognitionResultBase uses for its default parser group.
     */
    private String parserGroup = "defaultParserGroup";
    /**
     * False by default, so the field is required unless setOptional(true) is called.
     */
    private boolean optional;

    public RandomScanElement(String title, String name, OcrParserSettings parserSettings) {
        this.title = title;
        this.name = name;
        this.parserSettings = parserSettings;
    }

    /**
     * The context is ignored; the title is returned as it was given.
     */
    public String getTitle(Context context) {
        return title;
    }

    public String getName() {
        return name;
    }

    public OcrParserSettings getParserSettings() {
        return parserSettings;
    }

    public String getParserGroup() {
        return parserGroup;
    }

    public void setParserGroup(String parserGroup) {
        this.parserGroup = parserGroup;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is title, name, parser settings, group, then optional as 1 or 0, and the
        // Parcel constructor reads in that same order.
        dest.writeString(title);
        dest.writeString(name);
        dest.writeParcelable(parserSettings, flags);
        dest.writeString(parserGroup);
        dest.writeInt(optional ? 1 : 0);
    }

    protected RandomScanElement(Parcel in) {
        title = in.readString();
        name = in.readString();
        // The parser settings class's loader is needed to rebuild the nested Parcelable.
        parserSettings = in.readParcelable(OcrParserSettings.class.getClassLoader());
        parserGroup = in.readString();
        // Only 1 reads back as true.
        optional = in.readInt() == 1;
    }

    public static final Creator<RandomScanElement> CREATOR = new Creator<RandomScanElement>() {
        @Override
        public RandomScanElement createFromParcel(Parcel source) {
            return new RandomScanElement(source);
        }

        @Override
        public RandomScanElement[] newArray(int size) {
            return new RandomScanElement[size];
        }
    };
}
