package engine;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.scandit.recognition.d_2;

import app.util.DisplayUtils;
import scanner.ui.ScanParams;
import scanner.ui.ScanSettings;

/**
 * The regions the recognition works on, in frame coordinates: the settings' active area for the
 * display orientation, mapped through the view-to-frame transform. fullRect is the search area,
 * portraitRect the location area (the whole frame), landscapeRect the restricted area; mode and
 * scanLimit are the search and location hints; activeMode is 1 when the area lies across the
 * frame's long side.
 */
public final class ScanParamsFactory {

	private ScanParamsFactory() {
	}

	public static ScanParams create(Context context, Matrix transform, ScanSettings settings) {
		boolean portrait = context == null || DisplayUtils.isPortrait(context);
		ScanParams given = portrait ? settings.getPortraitParams() : settings.getLandscapeParams();
		ScanParams params = given != null ? given.clone() : new ScanParams();
		RectF area = new RectF(settings.getActiveArea(portrait ? 0 : 1));
		transform.mapRect(area);
		RectF whole = new RectF(0, 0, 1, 1);
		transform.mapRect(whole);
		params.fullRect.set(area);
		params.portraitRect.set(whole);
		params.landscapeRect.set(area);
		params.mode = d_2.e;
		params.activeMode = area.height() > area.width() ? 1 : 0;
		return params;
	}
}
