/*
 * Drives a SectioningAdapter subclass with three sections of two, one and three items, each with a
 * header. It checks the mapping between adapter positions and section or item indices in both
 * directions, then again after new counts and a notify call.
 */
package com.jalsanix.stickyheader;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The order history's use: one header per section, no footers, sections of different lengths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectioningAdapterTest {

    /**
     * The view holder methods are stubs; only the counts and the header flag feed the position
     * math.
     */
    private static class HistoryAdapter extends SectioningAdapter {
        /**
         * Not final, so the test can swap in new counts.
         */
        List<Integer> itemCounts = Arrays.asList(2, 1, 3);

        @Override public int getNumberOfSections() { return itemCounts.size(); }
        @Override public int getNumberOfItemsInSection(int sectionIndex) { return itemCounts.get(sectionIndex); }
        @Override public boolean doesSectionHaveHeader(int sectionIndex) { return true; }
        @Override public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) { return null; }
        @Override public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) { }
    }

    @Test
    public void mapsSectionsAndItemsToPositionsAndBack() {
        HistoryAdapter adapter = new HistoryAdapter();

        // H0 I0.0 I0.1 | H1 I1.0 | H2 I2.0 I2.1 I2.2
        assertEquals(9, adapter.getItemCount());
        assertEquals(SectioningAdapter.TYPE_HEADER, adapter.getItemViewType(3));
        assertEquals(SectioningAdapter.TYPE_ITEM, adapter.getItemViewType(4));
        // Section 2's header comes after 3 + 2 rows (each of sections 0 and 1 has a header plus
        // its items), so it sits at 5; its item 1 is then at 5 + 1 + 1 = 7.
        assertEquals(5, adapter.getAdapterPositionForSectionHeader(2));
        assertEquals(7, adapter.getAdapterPositionForSectionItem(2, 1));
        assertEquals(2, adapter.getSectionForAdapterPosition(7));
        // This method takes the section and an adapter position: position 7 minus section 2's
        // first item at 6 gives 1.
        assertEquals(1, adapter.getPositionOfItemInSection(2, 7));
        assertEquals(0, adapter.getSectionForAdapterPosition(2));
        assertEquals(1, adapter.getPositionOfItemInSection(0, 2));

        // The new counts are followed by the notify call before any query.
        adapter.itemCounts = Arrays.asList(1);
        adapter.notifyAllSectionsDataSetChanged();

        // One header plus one item gives 2 rows, with the item at position 1.
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getAdapterPositionForSectionItem(0, 0));
    }
}
