/*
 * Row of tab views that tracks one selected index and swaps text colors when the selection moves.
 */
package com.microblink.ocr;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStripView extends LinearLayout {

	private int                  selectedIndex;

	TabStripView(Context context) {
		super(context, null);
	}

	/**
	 * Notify the tab strip that a tab has been selected.
	 */
	final void selectTab(int position) {
		// The new tab's current color moves to the previously selected tab, and the new tab turns
		// opaque white. Reselecting the same index leaves it white.
		if(getChildCount() > 0) {
			View oldView = getChildAt(position);

			int selectedColor = 0;
			if(oldView instanceof TextView) {
				TextView textView = (TextView) oldView;
				selectedColor = textView.getCurrentTextColor();
				textView.setTextColor(0xffffffff);
			}

			oldView = getChildAt(selectedIndex);
			if(oldView instanceof TextView) {
				TextView textView = (TextView) oldView;
				if(selectedColor != 0) {
					textView.setTextColor(selectedColor);
				}
			}
		}
		selectedIndex = position;
		invalidate();
	}
}
