package app.scanner.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageButton;

import java.util.HashMap;
import java.util.Map;

import app.scanner.common.geometry.LayoutRect;

/**
 * An image button with named states ("on", "off_pressed", ...), one image each, placed by a
 * LayoutRect and turned by a rotation in degrees.
 */
public class StateImageButton extends ImageButton {
	private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();
	private String state = "";
	protected LayoutRect rect;

	public StateImageButton(Context context, LayoutRect rect, int rotation) {
		super(context);
		this.rect = rect;
		setRotation(rotation);
	}

	/** The image of a state from a resource; an id of 0 (no such resource) adds none. */
	public void addStateImage(String name, int resId) {
		if (resId != 0) {
			setImage(name, BitmapFactory.decodeResource(getResources(), resId));
		}
	}

	public void setImage(String name, Bitmap image) {
		images.put(name, image);
		if (name.equals(state)) {
			setImageBitmap(image);
		}
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
		Bitmap image = images.get(state);
		if (image != null) {
			setImageBitmap(image);
		}
	}

	public void setRect(LayoutRect rect) {
		this.rect = rect;
	}
}
