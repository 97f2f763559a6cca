package nl.ah.togo.presentation.promotion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import nl.ah.togo.offers.model.DiscountType;

import paperparcel.TypeAdapter;
import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d_2;

/**
 * Parcel read and write for OfferDetailsViewModel. A Parcel carries no field names, so
 * writeToParcel and createFromParcel must keep the same order.
 */
final class PaperParcelOfferDetailsViewModel {
	static final TypeAdapter<DiscountType> offerDetailsIdAdapter =
			new a_2<DiscountType>(DiscountType.class);

	static final TypeAdapter<List<String>> stringListAdapter =
			new b_2<String>(d_2.a);

	static final Parcelable.Creator<OfferDetailsViewModel> CREATOR
			= new Parcelable.Creator<OfferDetailsViewModel>() {
		@Override
		public OfferDetailsViewModel createFromParcel(Parcel source) {
			// Values are read back in the order writeToParcel writes them
			return new OfferDetailsViewModel(
					d_2.a.readFromParcel(source),
					d_2.a.readFromParcel(source),
					d_2.a.readFromParcel(source),
					d_2.a.readFromParcel(source),
					source.readInt() == 1,
					d_2.a.readFromParcel(source),
					d_2.a.readFromParcel(source),
					offerDetailsIdAdapter.readFromParcel(source),
					source.readInt(),
					source.readInt() == 1,
					stringListAdapter.readFromParcel(source)
			);
		}

		@Override
		public OfferDetailsViewModel[] newArray(int size) {
			// Entries start as null until the framework fills them.
			return new OfferDetailsViewModel[size];
		}
	};

	private PaperParcelOfferDetailsViewModel() {}

	/**
	 * Adding a field needs a write here and a read at the same position in createFromParcel, or
	 * every later value shifts.
	 */
	static void writeToParcel(OfferDetailsViewModel value, Parcel parcel, int flags) {
		d_2.a.writeToParcel(value.getExpirationText(),
				parcel,
				flags);
		d_2.a.writeToParcel(value.getId(),
				parcel,
				flags);
		d_2.a.writeToParcel(value.getTitle(),
				parcel,
				flags);
		d_2.a.writeToParcel(value.getEventId(),
				parcel,
				flags);
		// Booleans go out as 1 or 0. On read, only exactly 1 counts as true.
		parcel.writeInt(value.isSingleProduct() ? 1 : 0);
		d_2.a.writeToParcel(value.getImageUrl(),
				parcel,
				flags);
		d_2.a.writeToParcel(value.getDescription(),
				parcel,
				flags);
		offerDetailsIdAdapter.writeToParcel(value.getOfferType(),
				parcel,
				flags);
		// The int value is written raw, with no adapter.
		parcel.writeInt(value.getValue());
		parcel.writeInt(value.isExpired() ? 1 : 0);
		stringListAdapter.writeToParcel(value.getProductImageUrls(),
				parcel,
				flags);
	}
}
