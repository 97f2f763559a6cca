package com.jalsanix.stickyheader;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter for a list of sections. Each section has an optional header, its items
 * and an optional footer, laid out one after another in the flat list of adapter positions.
 * Subclasses describe the sections; this class maps sections and items to adapter positions and
 * view types, and back.
 *
 * Each kind (header, item, footer) has one view type; the type passed to the create and bind
 * methods is always 0.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final int TYPE_HEADER = 0;
	public static final int TYPE_ITEM = 1;
	public static final int TYPE_FOOTER = 2;

	private static final int USER_TYPE = 0;

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public ItemViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}

	private static class Section {
		int adapterPosition;
		int numberOfItems;
		boolean hasHeader;
		boolean hasFooter;

		int length() {
			return (hasHeader ? 1 : 0) + numberOfItems + (hasFooter ? 1 : 0);
		}
	}

	/**
	 * Built from the subclass's answers on first use, and dropped by notifyAllSectionsDataSetChanged.
	 */
	private List<Section> sections;

	public abstract int getNumberOfSections();

	public abstract int getNumberOfItemsInSection(int sectionIndex);

	public boolean doesSectionHaveHeader(int sectionIndex) {
		return false;
	}

	public boolean doesSectionHaveFooter(int sectionIndex) {
		return false;
	}

	public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

	public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

	/**
	 * Must be overridden when a section has a header.
	 */
	public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
		throw new UnsupportedOperationException("A section has a header, but onCreateHeaderViewHolder is not overridden");
	}

	public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
	}

	/**
	 * Must be overridden when a section has a footer.
	 */
	public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
		throw new UnsupportedOperationException("A section has a footer, but onCreateFooterViewHolder is not overridden");
	}

	public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
	}

	/**
	 * Rereads the sections and their items from the subclass and redraws the whole list.
	 */
	public void notifyAllSectionsDataSetChanged() {
		sections = null;
		notifyDataSetChanged();
	}

	private List<Section> sections() {
		if (sections == null) {
			List<Section> built = new ArrayList<>();
			int adapterPosition = 0;

			for (int sectionIndex = 0; sectionIndex < getNumberOfSections(); sectionIndex++) {
				Section section = new Section();
				section.adapterPosition = adapterPosition;
				section.numberOfItems = getNumberOfItemsInSection(sectionIndex);
				section.hasHeader = doesSectionHaveHeader(sectionIndex);
				section.hasFooter = doesSectionHaveFooter(sectionIndex);
				built.add(section);
				adapterPosition += section.length();
			}

			sections = built;
		}

		return sections;
	}

	/**
	 * @return the index of the section the adapter position falls in, or -1 when it is out of range
	 */
	public int getSectionForAdapterPosition(int adapterPosition) {
		List<Section> sections = sections();

		for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
			Section section = sections.get(sectionIndex);

			if (adapterPosition >= section.adapterPosition
					&& adapterPosition < section.adapterPosition + section.length()) {
				return sectionIndex;
			}
		}

		return RecyclerView.NO_POSITION;
	}

	/**
	 * @return the index within its section of the item at the adapter position; meaningful only
	 * for positions of items
	 */
	public int getPositionOfItemInSection(int sectionIndex, int adapterPosition) {
		Section section = sections().get(sectionIndex);
		return adapterPosition - section.adapterPosition - (section.hasHeader ? 1 : 0);
	}

	/**
	 * @return the adapter position of the section's header; meaningful only when it has one
	 */
	public int getAdapterPositionForSectionHeader(int sectionIndex) {
		return sections().get(sectionIndex).adapterPosition;
	}

	public int getAdapterPositionForSectionItem(int sectionIndex, int itemIndex) {
		Section section = sections().get(sectionIndex);
		return section.adapterPosition + (section.hasHeader ? 1 : 0) + itemIndex;
	}

	@Override
	public int getItemCount() {
		int count = 0;

		for (Section section : sections()) {
			count += section.length();
		}

		return count;
	}

	/**
	 * @return TYPE_HEADER, TYPE_ITEM or TYPE_FOOTER
	 */
	@Override
	public int getItemViewType(int adapterPosition) {
		Section section = sections().get(getSectionForAdapterPosition(adapterPosition));
		int offset = adapterPosition - section.adapterPosition;

		if (section.hasHeader && offset == 0) {
			return TYPE_HEADER;
		}

		if (section.hasFooter && offset == section.length() - 1) {
			return TYPE_FOOTER;
		}

		return TYPE_ITEM;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_HEADER:
				return onCreateHeaderViewHolder(parent, USER_TYPE);
			case TYPE_FOOTER:
				return onCreateFooterViewHolder(parent, USER_TYPE);
			default:
				return onCreateItemViewHolder(parent, USER_TYPE);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
		int sectionIndex = getSectionForAdapterPosition(adapterPosition);

		switch (getItemViewType(adapterPosition)) {
			case TYPE_HEADER:
				onBindHeaderViewHolder((HeaderViewHolder) holder, sectionIndex, USER_TYPE);
				break;
			case TYPE_FOOTER:
				onBindFooterViewHolder((FooterViewHolder) holder, sectionIndex, USER_TYPE);
				break;
			default:
				onBindItemViewHolder((ItemViewHolder) holder, sectionIndex,
						getPositionOfItemInSection(sectionIndex, adapterPosition), USER_TYPE);
				break;
		}
	}
}
