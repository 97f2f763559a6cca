/*
 * Parcels a CartSummaryViewModel as four ints: productsCount, subtotalPrice, discountTotalPrice
 * and totalPrice. writeToParcel and CREATOR use the same sequence, so both sides must change
 * together.
 */
package nl.ah.togo.presentation.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelCartSummaryViewModel {
  static final Parcelable.Creator<CartSummaryViewModel> CREATOR = new Parcelable.Creator<CartSummaryViewModel>() {
    @Override
    public CartSummaryViewModel createFromParcel(Parcel source) {
      // The values are read positionally. For a summary written as 3, 500, 50, 450, the reads
      // return 3, 500, 50 and 450 in the same order. Reordering these lines would assign them to
      // the wrong constructor arguments.
      int productsCount = source.readInt();
      int subtotalPrice = source.readInt();
      int discountTotalPrice = source.readInt();
      int totalPrice = source.readInt();
      return new CartSummaryViewModel(productsCount, subtotalPrice, discountTotalPrice, totalPrice );
    }

    @Override
    public CartSummaryViewModel[] newArray(int size) {
      return new CartSummaryViewModel[size];
    }
  };

  /**
   * Writes the contents of {@code target} to {@code dest}.
   */
  static void writeToParcel(CartSummaryViewModel target, Parcel dest, int flags) {
    // The write order defines the parcel layout that createFromParcel assumes.
    dest.writeInt(target.getProductsCount());
    dest.writeInt(target.getSubtotalPrice());
    dest.writeInt(target.getDiscountTotalPrice());
    dest.writeInt(target.getTotalPrice());
  }

  private PaperParcelCartSummaryViewModel() {
  }
}
