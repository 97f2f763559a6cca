/*
 * Builds the Intent for either scan activity and, when run itself, starts that activity for a
 * result and prints the outcome. intent() picks the activity and its configuration array from the
 * scan string, then adds the licence key and a help Intent to both. onCreate passes on its own
 * "scan" extra. onActivityResult prints RESULT_OK with the results bundle or RESULT_CANCELED, then
 * finishes.
 */
package com.microblink.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.microblink.activity.RandomScanActivity;
import com.microblink.activity.SegmentScanActivity;
import com.microblink.ocr.RandomScanElement;
import com.microblink.ocr.ScanConfiguration;
import com.microblink.recognizers.blinkocr.parser.OcrParserSettings;

/**
 * The README's example of a caller of the OCR scan activities: it builds the Intent (the fields to
 * scan, a licence key, a help page), starts RandomScanActivity or SegmentScanActivity (extra "scan": "random" or
 * "segment") for a result and prints the result.
 */
public class ScanExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is never checked in onActivityResult; any result ends this activity.
        startActivityForResult(intent(this, getIntent().getStringExtra("scan")), 1);
    }

    public static Intent intent(Context context, String scan) {
        Intent intent;
        // Any value but "segment", null included, gives the random scan Intent.
        if ("segment".equals(scan)) {
            ScanConfiguration iban = new ScanConfiguration("Scan the IBAN", "IBAN", "iban", new TextParser(), 1f, 0.5f);
            ScanConfiguration reference = new ScanConfiguration("Scan the reference", "Reference", "reference", new TextParser(), 1f, 0.5f);
            // Only the reference segment is marked skippable.
            reference.setSkippable(true);
            intent = new Intent(context, SegmentScanActivity.class)
                    .putExtra("EXTRAS_SCAN_CONFIGURATION", new ScanConfiguration[]{iban, reference});
        } else {
            RandomScanElement amount = new RandomScanElement("Amount", "amount", new TextParser());
            RandomScanElement note = new RandomScanElement("Note", "note", new TextParser());
            // Only the note is marked optional.
            note.setOptional(true);
            intent = new Intent(context, RandomScanActivity.class)
                    .putExtra("EXTRAS_SCAN_CONFIGURATION", new RandomScanElement[]{amount, note});
        }
        // Both branches get the same licence key and help Intent extras.
        return intent.putExtra("EXTRAS_LICENSE_KEY", "YOUR_LICENSE_KEY")
                .putExtra("EXTRAS_HELP_INTENT", new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/scan-help")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read only on RESULT_OK; the cancel branch never touches it.
        System.out.println("[example] " + (resultCode == RESULT_OK
                ? "RESULT_OK " + data.getBundleExtra("EXTRAS_SCAN_RESULTS") : "RESULT_CANCELED"));
        finish();
    }

    /** The caller's parser: the recognizer reads plain text with it. */
    static final class TextParser extends OcrParserSettings {
        /**
         * Reads and discards one byte, then returns a new TextParser; the parser carries no state
         * through the parcel.
         */
        public static final Creator<TextParser> CREATOR = new Creator<TextParser>() {
            @Override
            public TextParser createFromParcel(Parcel in) {
                in.readByte();
                return new TextParser();
            }

            @Override
            public TextParser[] newArray(int size) {
                return new TextParser[size];
            }
        };
    }
}
