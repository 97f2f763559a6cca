package com.microblink.secured;

import android.os.Bundle;
import android.os.Parcel;

import com.microblink.recognizers.BaseRecognitionResult;

/**
 * A result of parsers: each parser group's values (parser name to value) under the group's name in
 * the result holder. Values given as one Bundle belong to the default parser group.
 */
public abstract class RecognitionResultBase extends BaseRecognitionResult {
    private static final String DEFAULT_PARSER_GROUP = "defaultParserGroup";

    protected RecognitionResultBase(long nativeContext, boolean nativelyAllocated, boolean nativelyOwned) {
        super(nativeContext, nativelyAllocated, nativelyOwned);
    }

    protected RecognitionResultBase(Bundle values) {
        super(new Bundle());
        getResultHolder().putBundle(DEFAULT_PARSER_GROUP, values);
    }

    protected RecognitionResultBase(Parcel in) {
        super(in);
    }

    public String getParsedResult(String parserGroupName, String parserName) {
        Bundle group = getResultHolder().getBundle(parserGroupName);
        return group == null ? null : group.getString(parserName);
    }

    public String getFieldValue(String parserName) {
        return getParsedResult(DEFAULT_PARSER_GROUP, parserName);
    }
}
