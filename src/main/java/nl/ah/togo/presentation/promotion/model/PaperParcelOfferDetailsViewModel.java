/*
 * Parcel serialization for OfferDetailsViewModel: writeToParcel flattens eleven values into a
 * Parcel, and CREATOR rebuilds the model by reading them back in the same sequence and passing
 * them positionally to the constructor. Strings go through the library string adapter, the
 * DiscountType through an enum adapter, the image URL list through a list adapter, and the two
 * booleans and the int value through raw ints. Adding, removing or reordering a value means
 * changing both sides in the same way, or every later read picks up the wrong slot.
 */
package nl.ah.togo.presentation.promotion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import nl.ah.togo.offers.model.DiscountType;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelOfferDetailsViewModel {
	/**
	 * Shared by the offer type write in writeToParcel and its read in createFromParcel, so both
	 * sides use the same enum encoding.
	 */
	static final TypeAdapter<DiscountType> offerDetailsIdAdapter =
			new EnumAdapter<DiscountType>(DiscountType.class);

	static final TypeAdapter<List<String>> stringListAdapter =
			new ListAdapter<String>(StaticAdapters.STRING_ADAPTER);

	static final Parcelable.Creator<OfferDetailsViewModel> CREATOR
			= new Parcelable.Creator<OfferDetailsViewModel>() {
		@Override
		public OfferDetailsViewModel createFromParcel(Parcel source) {
			// Values are read back in the order writeToParcel writes them
			return new OfferDetailsViewModel(
					StaticAdapters.STRING_ADAPTER.readFromParcel(source),
					StaticAdapters.STRING_ADAPTER.readFromParcel(source),
					StaticAdapters.STRING_ADAPTER.readFromParcel(source),
					StaticAdapters.STRING_ADAPTER.readFromParcel(source),
					source.readInt() == 1,
					StaticAdapters.STRING_ADAPTER.readFromParcel(source),
					StaticAdapters.STRING_ADAPTER.readFromParcel(source),
					offerDetailsIdAdapter.readFromParcel(source),
					source.readInt(),
					source.readInt() == 1,
					stringListAdapter.readFromParcel(source)
			);
		}

		@Override
		public OfferDetailsViewModel[] newArray(int size) {
			return new OfferDetailsViewModel[size];
		}
	};

	/**
	 * Never instantiated; all members are static.
	 */
	private PaperParcelOfferDetailsViewModel() {}

	static void writeToParcel(OfferDetailsViewModel value, Parcel parcel, int flags) {
		StaticAdapters.STRING_ADAPTER.writeToParcel(value.getExpirationText(),
				parcel,
				flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(),
				parcel,
				flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(),
				parcel,
				flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(value.getEventId(),
				parcel,
				flags);
		// Booleans travel as 1 or 0, and the reader treats only 1 as true, so any other int in
		// this slot reads back as false.
		parcel.writeInt(value.isSingleProduct() ? 1 : 0);
		StaticAdapters.STRING_ADAPTER.writeToParcel(value.getImageUrl(),
				parcel,
				flags);
		StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDescription(),
				parcel,
				flags);
		offerDetailsIdAdapter.writeToParcel(value.getOfferType(),
				parcel,
				flags);
		parcel.writeInt(value.getValue());
		parcel.writeInt(value.isExpired() ? 1 : 0);
		stringListAdapter.writeToParcel(value.getProductImageUrls(),
				parcel,
				flags);
	}
}
