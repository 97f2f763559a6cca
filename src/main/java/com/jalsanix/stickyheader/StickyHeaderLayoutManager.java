package com.jalsanix.stickyheader;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list for a {@link SectioningAdapter} that keeps the header of the section at the top
 * of the list on top, until the next section's header pushes it out.
 *
 * While the section's own header is laid out, it is moved down to the top edge and drawn last.
 * Once it has scrolled away, a view for it is added after the list's children and laid out at the
 * top edge. That view is taken away again before each layout and scroll, so the list's own
 * layout never sees it.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

	private RecyclerView recyclerView;

	/** The added view of a header that has scrolled away, or null. */
	private View stickyHeader;

	/** The laid-out header that is moved down to the top edge, or null. */
	private View movedHeader;

	public StickyHeaderLayoutManager() {
		// LinearLayoutManager keeps no reference to the context.
		super(null);
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		recyclerView = view;
		// The moved header is drawn after the other children, so the items pass beneath it.
		view.setChildDrawingOrderCallback((childCount, i) -> {
			int headerIndex = movedHeader == null ? -1 : view.indexOfChild(movedHeader);

			if (headerIndex < 0) {
				return i;
			}

			if (i == childCount - 1) {
				return headerIndex;
			}

			return i < headerIndex ? i : i + 1;
		});
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		view.setChildDrawingOrderCallback(null);
		recyclerView = null;
		super.onDetachedFromWindow(view, recycler);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		removeStickyHeader(recycler);
		super.onLayoutChildren(recycler, state);

		if (!state.isPreLayout()) {
			updateStickyHeader(recycler);
		}
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		removeStickyHeader(recycler);
		int scrolled = super.scrollVerticallyBy(dy, recycler, state);
		updateStickyHeader(recycler);
		return scrolled;
	}

	private void removeStickyHeader(RecyclerView.Recycler recycler) {
		if (stickyHeader != null) {
			removeAndRecycleView(stickyHeader, recycler);
			stickyHeader = null;
		}

		if (movedHeader != null) {
			movedHeader.setTranslationY(0);
			movedHeader = null;
		}
	}

	private void updateStickyHeader(RecyclerView.Recycler recycler) {
		if (getChildCount() == 0
				|| !(((RecyclerView) getChildAt(0).getParent()).getAdapter() instanceof SectioningAdapter)) {
			return;
		}

		SectioningAdapter adapter = (SectioningAdapter) ((RecyclerView) getChildAt(0).getParent()).getAdapter();
		int section = adapter.getSectionForAdapterPosition(getPosition(getChildAt(0)));

		if (section == RecyclerView.NO_POSITION || !adapter.doesSectionHaveHeader(section)) {
			return;
		}

		// The top edge, or higher when the next section's header has reached the sticky one.
		View nextHeader = null;

		if (section + 1 < adapter.getNumberOfSections() && adapter.doesSectionHaveHeader(section + 1)) {
			nextHeader = findViewByPosition(adapter.getAdapterPositionForSectionHeader(section + 1));
		}

		int headerPosition = adapter.getAdapterPositionForSectionHeader(section);
		View header = findViewByPosition(headerPosition);

		if (header == null) {
			header = recycler.getViewForPosition(headerPosition);
			addView(header);
			measureChildWithMargins(header, 0, 0);
			stickyHeader = header;
		}

		int height = getDecoratedMeasuredHeight(header);
		int top = getPaddingTop();

		if (nextHeader != null) {
			top = Math.min(top, getDecoratedTop(nextHeader) - height);
		}

		if (header == stickyHeader) {
			layoutDecoratedWithMargins(header, getPaddingLeft(), top,
					getPaddingLeft() + getDecoratedMeasuredWidth(header), top + height);
		} else if (getDecoratedTop(header) < top) {
			header.setTranslationY(top - getDecoratedTop(header));
			movedHeader = header;
		}

		if (recyclerView != null) {
			recyclerView.invalidate();
		}
	}
}
