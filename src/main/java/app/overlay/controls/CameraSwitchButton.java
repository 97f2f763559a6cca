/*
 * Image button for switching the camera, placed in a RelativeLayout parent and given an
 * accessibility description that matches the camera facing it is told about. It shows the "normal"
 * image while enabled and the "pressed" image while disabled. It lays itself out either from a dp
 * rectangle or from fractions of the container, whichever of setRect or setRelativeRect was called
 * last. Callers set the facing with setCameraFacingDirection and call updateLayout once the
 * container size is known.
 */
package app.overlay.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.scanner.common.geometry.LayoutRect;
import app.scanner.common.widget.StateImageButton;
import app.util.DisplayUtils;
import app.util.ResourceUtils;

@SuppressLint("ViewConstructor")
public class CameraSwitchButton extends StateImageButton {
    /**
     * Starts at 0, which equals Camera.CameraInfo.CAMERA_FACING_BACK, so the back-facing
     * description applies until another facing is set.
     */
    public int cameraFacing = 0;
    private int visibilityIfAvailable = View.VISIBLE;
    private boolean leftAligned = false;
    private String backDescription;
    private String frontDescription;
    private LayoutRect relativeRect; // START RELATIVE POSITION AND SIZE
    private boolean useRelativeRect = false;

    public CameraSwitchButton(Context context, boolean leftAligned) {
        super(context,
                new LayoutRect(
                        0.05f,
                        0.01f,
                        40,
                        40
                ),
                leftAligned ? 270 : 0);

        this.leftAligned = leftAligned;
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setBackgroundColor(Color.TRANSPARENT);

        // The button starts hidden, and no method in this class makes it visible again, so its
        // owner has to.
        setVisibility(View.GONE);

        setState("normal");
        setupIcons(context);
    }

    public void updateLayout(int containerWidth, int containerHeight, int offset) {
        int x;
        int y;
        // relativeRect holds fractions of the container for x and y, while rect holds dp values;
        // in both, height and width are in dp.
        LayoutRect rectToUse = useRelativeRect ? relativeRect : rect;
        int buttonWidth;
        int buttonHeight;

        if (useRelativeRect) {
            // Example: a 1080 by 1920 container with fractions 0.05 and 0.01 and offset 0 gives x
            // = 54 and y = 19. The offset only shifts y, and only in this mode.
            x = (int) (containerWidth * rectToUse.x);
            y = (int) (containerHeight * rectToUse.y) + offset;
        } else {
            x = DisplayUtils.dpToPx(getContext(), (int) rectToUse.x);
            y = DisplayUtils.dpToPx(getContext(), (int) rectToUse.y);
        }
        buttonHeight = DisplayUtils.dpToPx(getContext(), rectToUse.height);
        // Width keeps the rectangle's aspect ratio at the converted height, so the 40 by 40
        // default stays square.
        buttonWidth = (int) ((float) rectToUse.width / rectToUse.height * buttonHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        // In a left-aligned layout x and y swap roles: y becomes the left margin and x the top
        // margin, anchored top-left. Otherwise x is the distance from the right edge and y the top
        // margin.
        if (leftAligned) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.leftMargin = y;
            layoutParams.topMargin = x;
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.topMargin = y;
            layoutParams.rightMargin = x;
        }

        setPadding(0, 0, 0, 0);

        setLayoutParams(layoutParams);
    }

    public void setupIcons(Context context) {

        int swapIconResId =
                ResourceUtils.getResourceId(context, "camera_swap_icon", "raw");
        int swapIconPressedResId =
                ResourceUtils.getResourceId(context, "camera_swap_icon_pressed", "raw");

        addStateImage("normal", swapIconResId);
        addStateImage("pressed", swapIconPressedResId);

        // The setRect call below clears the relative flag, so after setup the dp rectangle 15, 15,
        // 40, 40 is the one used, and this relative one is only stored.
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

        // Since the facing starts as back, only the back text is applied here; the front text
        // waits for a facing change.
        setContentDescriptionWhenBack("Camera Switch (Currently back-facing)");
        setContentDescriptionWhenFront("Camera Switch (Currently front-facing)");
    }

    public int getVisibilityIfAvailable() {
        return visibilityIfAvailable;
    }

    public void setVisibilityIfAvailable(int visibilityIfAvailable) {
        this.visibilityIfAvailable = visibilityIfAvailable;
    }

    public void setCameraFacingDirection(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        // Any value other than CAMERA_FACING_BACK picks the front description, which is null if it
        // has not been set yet.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            setContentDescription(backDescription);
        } else {
            setContentDescription(frontDescription);
        }
    }

    public void setContentDescriptionWhenBack(String description) {
        this.backDescription = description;
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            setContentDescription(backDescription);
        }
    }

    public void setContentDescriptionWhenFront(String description) {
        this.frontDescription = description;
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            setContentDescription(frontDescription);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled button shows the "pressed" image, and re-enabling it returns it to "normal".
        setState(enabled ? "normal" : "pressed");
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

}
