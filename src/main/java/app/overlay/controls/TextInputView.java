/*
 * Forwards clearing, reading the text, setting a hint and setting the input type to the single
 * EditText held in input.
 */
package app.overlay.controls;

import android.annotation.SuppressLint;
import android.widget.EditText;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class TextInputView extends RelativeLayout {

    private EditText input;

    protected TextInputView() {
        super(null);
    }

    public void clear() {
        input.setText("");
    }

    public String getText() {
        // Returns a String snapshot of the editable text rather than the live Editable.
        return input.getText().toString();
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }
}
