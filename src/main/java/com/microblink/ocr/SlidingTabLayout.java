/*
 * Horizontally scrolling row of text tabs bound to a ViewPager. setViewPager builds one TextView
 * per adapter page inside a single TabStripView and registers an inner listener on the pager. Page
 * scroll callbacks then recolor the selected tab, scroll the row so that tab stays centered, and
 * are passed on to an optional outside listener. Tapping a tab moves the pager to that page.
 */
package com.microblink.ocr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; it holds the tab views in page order, so a child index equals
     * a page index.
     */
    private final TabStripView tabStrip;

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Kept so that setViewPager can detach it from the previous pager before binding a new one.
     */
    private PageChangeListener viewPagerListener;

    /**
     * Last scroll target requested; an equal target on a later call skips another smoothScrollTo.
     */
    private int lastScrollX;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);

        setFillViewport(true);

        tabStrip = new TabStripView(context);
        tabStrip.setBackgroundColor(0);
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * positionOffset is extra pixels added to the tab's left edge. Example: left 300, tab width
     * 100, view width 400 and offset 0 give 300 + 0 - 200 + 50 = 150.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        // A zero measured width means the tab has not been laid out yet, so nothing scrolls and
        // lastScrollX stays unchanged.
        if (selectedChild != null && selectedChild.getMeasuredWidth() != 0) {
            // keep the selected tab centered in the visible area
            int targetScrollX = selectedChild.getLeft() + positionOffset - getWidth() / 2 +
                    selectedChild.getWidth() / 2;

            if (targetScrollX != lastScrollX) {
                smoothScrollTo(targetScrollX, 0);
                lastScrollX = targetScrollX;
            }
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * This listener receives every pager callback after this view has handled it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener ) {
        this.pageChangeListener = listener;
    }

    /**
     * The pager must already have an adapter, because its count is read without a null check. Tabs
     * are built only here, so later changes to the adapter's pages need another call.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        if (this.viewPager != null && viewPagerListener != null) {
            this.viewPager.removeOnPageChangeListener(viewPagerListener);
            viewPagerListener = null;
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPagerListener = new PageChangeListener();
            viewPager.addOnPageChangeListener(viewPagerListener);
            final PagerAdapter adapter = viewPager.getAdapter();
            final TabClickListener tabClickListener = new TabClickListener();

            for (int i = 0; i < adapter.getCount(); i++) {
                final Context context = getContext();
                TextView tab = new TextView(context);
                tab.setBackgroundColor(0);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tab.setTextColor(Color.GRAY);
                // Density converts dp to pixels; at density 2 the padding is 48 by 18 pixels.
                int leftrightPadding = (int) ( 24 * getResources().getDisplayMetrics().density);
                int topbottomPadding = (int) ( 9 * getResources().getDisplayMetrics().density);
                tab.setPadding(leftrightPadding, topbottomPadding, leftrightPadding, topbottomPadding);
                // Uses the current width, which is 0 before layout, and that leaves no minimum.
                tab.setMinWidth(getWidth() / 3);

                CharSequence title = adapter.getPageTitle(i);

                tab.setText(title);

                tab.setOnClickListener(tabClickListener);

                // Matches the strip's initial selected index of 0.
                if(i == 0)
                    tab.setTextColor(Color.WHITE);

                tabStrip.addView(tab);
            }
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        private int lastScrollState;

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            final int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }

            tabStrip.selectTab(position);
            View firstTab = tabStrip.getChildAt(position);

            int width = firstTab == null ? 0 : firstTab.getWidth();
            View secondTab = tabStrip.getChildAt(position + 1);
            // The offset is half the sum of the current and next tab widths, scaled by
            // positionOffset: widths 100 and 140 at 0.5 give 60. Past the last page the next tab
            // is null and counts as 0.
            final int visibleWidth = (int) ((width + (secondTab == null ? 0 : secondTab.getWidth())) * positionOffset * 0.5f);

            scrollToTab(position, visibleWidth);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            lastScrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already updates selection and scroll, so
            // this acts only when the last reported state is idle.
            if (lastScrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectTab(position);
                scrollToTab(position, 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener is shared by all tabs, so the page is found by matching the clicked
            // view to its child index.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v.equals(tabStrip.getChildAt(i))) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
