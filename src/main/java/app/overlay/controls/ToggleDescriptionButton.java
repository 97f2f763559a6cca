/*
 * Image button whose accessibility description follows its state name. The states "off" and
 * "off_pressed" use the off text, and every other state uses the on text.
 */
package app.overlay.controls;

import android.annotation.SuppressLint;

import app.scanner.common.geometry.LayoutRect;
import app.scanner.common.widget.StateImageButton;

@SuppressLint("ViewConstructor")
public class ToggleDescriptionButton extends StateImageButton {

    private String onDescription;
    private String offDescription;

    protected ToggleDescriptionButton() {
        super(null, null, 0);
    }

    /**
     * The new text is applied at once only when the current state is an off state; otherwise it
     * takes effect on the next matching setState.
     */
    public void setContentDescriptionWhenOff(String description) {
        this.offDescription = description;
        if ((getState().equals("off")) || (getState().equals("off_pressed"))) {
            setContentDescription(offDescription);
        }
    }

    public void setContentDescriptionWhenOn(String description) {
        this.onDescription = description;
        if ((getState().equals("on")) || (getState().equals("on_pressed"))) {
            setContentDescription(onDescription);
        }
    }

    @Override
    public void setRect(LayoutRect rect) {
        super.setRect(rect);
    }

    public void setRelativeRect(LayoutRect relativeRect) {
    }

    @Override
    public void setState(String state) {
        // The superclass stores the new state first, so getState below reads the new name.
        super.setState(state);
        if ((getState().equals("off")) || (getState().equals("off_pressed"))) {
            setContentDescription(offDescription);
        } else {
            setContentDescription(onDescription);
        }
    }
}
