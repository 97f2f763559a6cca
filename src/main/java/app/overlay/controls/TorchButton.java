/*
 * Image button for the torch with four state images, "off", "off_pressed", "on" and "on_pressed",
 * whose accessibility description follows its state. It stays hidden until setTorchAvailability
 * receives a non-zero value while visibleIfTorchAvailable is true. That same value then goes to
 * updateState, which sets the enabled flag and the on or off state. Layout works from dp or from
 * container fractions, as in the camera switch button, but anchors to different corners.
 */
package app.overlay.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.scanner.common.geometry.LayoutRect;
import app.scanner.common.widget.StateImageButton;
import app.util.DisplayUtils;
import app.util.ResourceUtils;

@SuppressLint("ViewConstructor")
public class TorchButton extends StateImageButton {
    /**
     * A value of 0 keeps the button hidden; updateState also reads non-zero values as torch
     * states.
     */
    private int torchAvailability = 0;
    private boolean visibleIfTorchAvailable = true;
    private final boolean leftAligned;
    private String offDescription;
    private String onDescription;
    private LayoutRect relativeRect; // START RELATIVE POSITION AND SIZE
    private boolean useRelativeRect = false;

    public TorchButton(Context context, boolean leftAligned) {
        super(context,
                new LayoutRect(
                        15,
                        15,
                        40,
                        40
                ),
                leftAligned ? 270 : 0);

        this.leftAligned = leftAligned;
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setBackgroundColor(Color.TRANSPARENT);

        setVisibility(View.GONE);

        // This setState runs before any texts exist, so the description stays null until
        // setupIcons supplies them.
        turnOff();
        setupIcons(context);
    }

    private void updateVisibility() {
        // Both setters call this method, so the order of those calls does not matter. Example:
        // availability 2 shows the button enabled and "on", while availability 3 shows it disabled
        // and "off".
        if (torchAvailability != 0 && visibleIfTorchAvailable) {
            setVisibility(View.VISIBLE);
            updateState(torchAvailability);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void updateLayout(int containerWidth, int containerHeight, int offset) {
        int x;
        int y;
        LayoutRect rectToUse = useRelativeRect ? relativeRect : rect;
        int buttonWidth;
        int buttonHeight;

        if (useRelativeRect) {
            x = (int) (containerWidth * rectToUse.x);
            y = (int) (containerHeight * rectToUse.y) + offset;
        } else {
            x = DisplayUtils.dpToPx(getContext(), (int) rectToUse.x);
            y = DisplayUtils.dpToPx(getContext(), (int) rectToUse.y);
        }
        buttonHeight = DisplayUtils.dpToPx(getContext(), rectToUse.height);
        // Width keeps the rectangle's aspect ratio at the converted height.
        buttonWidth = (int) ((float) rectToUse.width / rectToUse.height * buttonHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        // A left-aligned button is anchored bottom-left, with y as the left margin and x as the
        // bottom margin. Otherwise it is anchored top-left, with x as the left margin and y as the
        // top margin. With fractions, 0.05 of a 1080-pixel width gives a 54-pixel margin.
        if (leftAligned) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.leftMargin = y;
            layoutParams.bottomMargin = x;
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.topMargin = y;
            layoutParams.leftMargin = x;
        }

        setPadding(0, 0, 0, 0);

        setLayoutParams(layoutParams);
    }

    public void setupIcons(Context context) {

        int turnOnTorchIconResId =
                ResourceUtils.getResourceId(context, "flashlight_turn_on_icon", "raw");
        int turnOnTorchIconPressedResId =
                ResourceUtils.getResourceId(context, "flashlight_turn_on_icon_pressed", "raw");
        int turnOffTorchIconResId =
                ResourceUtils.getResourceId(context, "flashlight_turn_off_icon", "raw");
        int turnOffTorchIconPressedResId =
                ResourceUtils.getResourceId(context, "flashlight_turn_off_icon_pressed", "raw");

        // The "off" states show the turn-on icons, and the "on" states show the turn-off icons.
        addStateImage("off", turnOnTorchIconResId);
        addStateImage("off_pressed", turnOnTorchIconPressedResId);
        addStateImage("on", turnOffTorchIconResId);
        addStateImage("on_pressed", turnOffTorchIconPressedResId);

        // The setRect call below clears the relative flag, so the dp rectangle 15, 15, 40, 40 is
        // the one that gets used.
        setRelativeRect(new LayoutRect(
                0.05f,
                0.01f,
                40,
                40
        ));

        setRect(new LayoutRect(
                15,
                15,
                40,
                40
        ));

        // The state is set to "off" before the texts, so the off text is applied immediately and
        // the on text is only stored.
        setState("off");
        setContentDescriptionWhenOff("Torch Switch (Currently Off)");
        setContentDescriptionWhenOn("Torch Switch (Currently On)");
    }

    public void setVisibleIfTorchAvailable(boolean visibleIfTorchAvailable) {
        this.visibleIfTorchAvailable = visibleIfTorchAvailable;
        updateVisibility();
    }

    /**
     * turnOff and turnOn change only the image state and the description, not the enabled flag or
     * the visibility.
     */
    public void turnOff() {
        setState("off");
    }

    public void turnOn() {
        this.setState("on");
    }

    /**
     * Update the button state based on the torch state.
     *
     * @param torchManagerState current torch state; 1 and 2 enable the button.
     */
    public void updateState(int torchManagerState) {
        // Only 1 and 2 enable the button. Because stateFor maps only 2 to "on", a value of 1 gives
        // an enabled button showing "off".
        boolean enabled = torchManagerState == 1
                || torchManagerState == 2;
        String state = stateFor(torchManagerState);

        // setEnabled and then setState are called only when the enabled flag or the state differs
        // from the current one.
        if (isEnabled() != enabled || getState() != state) {
            setEnabled(enabled);
            setState(state);
        }
    }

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
        useRelativeRect = false;
    }

    public void setRelativeRect(LayoutRect relativeRect) {
        this.relativeRect = relativeRect;
        useRelativeRect = true;
    }

    @Override
    public void setState(String state) {
        super.setState(state);
        if ((getState().equals("off")) || (getState().equals("off_pressed"))) {
            // Any state other than the two off names gets the on description.
            setContentDescription(offDescription);
        } else {
            setContentDescription(onDescription);
        }
    }

    public void setTorchAvailability(int torchAvailability) {
        this.torchAvailability = torchAvailability;
        updateVisibility();
    }

    /**
     * Gets the button state name for a torch state.
     *
     * @param state the torch state.
     * @return "on" for state 2, "off" otherwise.
     */
    String stateFor(int state) {
        // Only 2 maps to "on"; 0, 1 and any unknown value map to "off".
        switch (state) {
            case 2:
                return "on";
            default:
                return "off";
        }
    }
}
