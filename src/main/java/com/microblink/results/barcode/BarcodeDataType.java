/*
 * Two-valued flag that distinguishes text data from byte data.
 */
package com.microblink.results.barcode;

public enum BarcodeDataType {

    TEXT_DATA,

    BYTE_DATA

}
