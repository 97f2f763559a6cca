/*
 * Keeps parser settings grouped by group name and then parser name, and mirrors each addition into
 * the native recognizer settings identified by nativePtr. Subclasses must set that handle before
 * any parser is added. addParser and readFromParcel both register parsers with the native side.
 * writeToParcel emits groups in the nested count, name and entries layout that readFromParcel
 * consumes, so the two must change together.
 */
package com.microblink.recognizers.segment;

import android.os.Parcel;

import com.microblink.recognizers.blinkocr.parser.OcrParserSettings;
import com.microblink.recognizers.settings.RecognizerSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class SegmentRecognizerSettings extends RecognizerSettings {

    private Map<String, Map<String, OcrParserSettings>> parserGroups = new HashMap<>();

    public void addDefaultParser(String parserName, OcrParserSettings parserSettings) {
        Objects.requireNonNull(parserSettings, "Parser settings cannot be null!");
        addParser("defaultParserGroup", parserName, parserSettings);
    }

    public void addParser(String parserGroupName, String parserName, OcrParserSettings parserSettings) {
        Objects.requireNonNull(parserSettings, "Parser settings cannot be null!");

        // An inner map is created the first time a group name is used. A repeated group and parser
        // name replaces that map entry, and the native call is still made for it.
        Map<String, OcrParserSettings> parserSettingsMap = parserGroups.get(parserGroupName);
        if (parserSettingsMap == null) {
            parserSettingsMap = new HashMap<>();
            parserGroups.put(parserGroupName, parserSettingsMap);
        }

        parserSettingsMap.put(parserName, parserSettings);
        nativeAddParserToParserGroup(nativePtr, parserGroupName, parserName, parserSettings.getNativePtr());
    }

    protected void readFromParcel(Parcel p) {
        // Reads a group count, then for each group its name, a parser count and name/settings
        // pairs. For example, one group with two parsers reads int 1, the group name, int 2, and
        // then two pairs.
        int numOfGroups = p.readInt();
        for (int i = 0; i < numOfGroups; ++i) {
            String groupName = p.readString();
            int numOfParsers = p.readInt();
            Map<String, OcrParserSettings> parsers = new HashMap<>();
            for (int j = 0; j < numOfParsers; ++j) {
                String parserName = p.readString();
                OcrParserSettings ops = p.readParcelable(OcrParserSettings.class.getClassLoader());
                parsers.put(parserName, ops);
                nativeAddParserToParserGroup(nativePtr, groupName, parserName, ops.getNativePtr());
            }
            parserGroups.put(groupName, parsers);
        }
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(parserGroups.size());
        for (String parserGroup : parserGroups.keySet()) {
            Map<String, OcrParserSettings> parsers = parserGroups.get(parserGroup);
            p.writeString(parserGroup);
            p.writeInt(parsers.size());
            for (String parser : parsers.keySet()) {
                p.writeString(parser);
                // Each parser settings object writes its own contents through its writeToParcel.
                p.writeParcelable(parsers.get(parser), 0);
            }
        }
    }

    private static native void nativeAddParserToParserGroup(long nativeRecognizerSettings, String parserGroupName, String parserName, long parserSettings);
}
