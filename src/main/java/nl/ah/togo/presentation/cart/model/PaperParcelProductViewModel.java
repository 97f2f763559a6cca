/*
 * Parcels a ProductViewModel as id and description strings, followed by quantity, totalPrice and a
 * discounted flag stored as an int. writeToParcel and CREATOR use the same five-step order, so any
 * change to the field list must be made on both sides.
 */
package nl.ah.togo.presentation.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelProductViewModel {
  static final Parcelable.Creator<ProductViewModel> CREATOR = new Parcelable.Creator<ProductViewModel>() {
    @Override
    public ProductViewModel createFromParcel(Parcel source) {
      String id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String description = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int quantity = source.readInt();
      int totalPrice = source.readInt();
      // Only an int of exactly 1 becomes true. A written true arrives as 1 and gives true. A
      // written false arrives as 0, and any other value also gives false.
      boolean discounted = source.readInt() == 1;
      return new ProductViewModel(id, description, quantity, totalPrice, discounted );
    }

    @Override
    public ProductViewModel[] newArray(int size) {
      return new ProductViewModel[size];
    }
  };

  /**
   * Writes the contents of {@code target} to {@code dest}.
   */
  static void writeToParcel(ProductViewModel target, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getDescription(), dest, flags);
    dest.writeInt(target.getQuantity());
    dest.writeInt(target.getTotalPrice());
    // Parcel has no boolean write here, so the flag is encoded as 1 for true and 0 for false. That
    // matches the == 1 test in createFromParcel.
    dest.writeInt(target.isDiscounted() ? 1 : 0);
  }

  private PaperParcelProductViewModel() {
  }
}
