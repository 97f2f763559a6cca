/*
 * Parcels a CartStampsViewModel as two strings, productText then deltaText. writeToParcel stores
 * them in that order and CREATOR reads them back in the same order. Swapping or adding a field on
 * one side only would mismatch the values on restore.
 */
package nl.ah.togo.presentation.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCartStampsViewModel {
  static final Parcelable.Creator<CartStampsViewModel> CREATOR = new Parcelable.Creator<CartStampsViewModel>() {
    @Override
    public CartStampsViewModel createFromParcel(Parcel source) {
      // The read order must match writeToParcel. Reversing these two lines would swap productText
      // and deltaText.
      String productText = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String deltaText = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new CartStampsViewModel(productText, deltaText );
    }

    @Override
    public CartStampsViewModel[] newArray(int size) {
      // Creates an empty array of the requested size for Parcelable array unmarshalling.
      return new CartStampsViewModel[size];
    }
  };

  /**
   * Writes the contents of {@code target} to {@code dest}.
   */
  static void writeToParcel(CartStampsViewModel target, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getProductText(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getDeltaText(), dest, flags);
  }

  private PaperParcelCartStampsViewModel() {
  }
}
