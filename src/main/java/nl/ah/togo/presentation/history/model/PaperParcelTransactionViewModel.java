/*
 * Converts a TransactionViewModel to and from an Android Parcel using PaperParcel type adapters.
 * writeToParcel sends each field through its adapter in a fixed sequence. CREATOR.createFromParcel
 * reads the values back with the same adapters in that sequence and passes them to the
 * TransactionViewModel constructor. The static adapters are shared by both directions, so the two
 * methods depend on a single layout that neither of them records.
 */
package nl.ah.togo.presentation.history.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import java.util.List;

import nl.ah.togo.parcel.SpannableStringParcelAdapter;
import nl.ah.togo.presentation.cart.model.CartSummaryViewModel;
import nl.ah.togo.presentation.cart.model.ProductViewModel;

import paperparcel.TypeAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelTransactionViewModel {

    /**
     * Used only for the transaction header, because its SpannableString type does not fit the
     * String adapter that the other text fields use.
     */
    static final TypeAdapter<SpannableString> spannableStringAdapter = new SpannableStringParcelAdapter();

    static final TypeAdapter<TransactionStatus> paymentInfoAdapter =
            new paperparcel.internal.EnumAdapter<>(TransactionStatus.class);

    static final TypeAdapter<ProductViewModel> productAdapter =
            new paperparcel.internal.ParcelableAdapter<>(null);

    /**
     * Wraps productAdapter so that the whole product list is written and read as one value, placed
     * right after the status.
     */
    static final TypeAdapter<List<ProductViewModel>> productListAdapter =
            new paperparcel.internal.ListAdapter<>(productAdapter);

    static final TypeAdapter<CartSummaryViewModel> cartSummaryAdapter =
            new paperparcel.internal.ParcelableAdapter<>(null);

    private PaperParcelTransactionViewModel() {
    }

    /**
     * Android uses this creator to rebuild TransactionViewModel objects. Each read consumes the
     * next value in the parcel, so the argument order must match both the write sequence and the
     * constructor's parameter order.
     */
    static final Parcelable.Creator<TransactionViewModel> CREATOR = new Parcelable.Creator<TransactionViewModel>() {
        @Override
        public TransactionViewModel createFromParcel(Parcel source) {
            // Values are read in the same order writeToParcel writes them.
            return new TransactionViewModel(
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    spannableStringAdapter.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    paymentInfoAdapter.readFromParcel(source),
                    productListAdapter.readFromParcel(source),
                    cartSummaryAdapter.readFromParcel(source),
                    source.readInt() == 1
            );
        }

        // Returns an array of the requested length in which every slot starts as null.
        @Override
        public TransactionViewModel[] newArray(int size) {
            return new TransactionViewModel[size];
        }
    };

    /**
     * Writes id, header, date and time, store name, price text, status, products, cart summary,
     * then stampsRedeemed. Keep this sequence in step with createFromParcel.
     */
    static void writeToParcel(TransactionViewModel value, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
        spannableStringAdapter.writeToParcel(value.getTransactionHeader(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTransactionDateTime(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStoreName(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTotalPriceText(), dest, flags);
        // The status sits between the price text and the product list, so moving it on one side
        // only would make each later read decode the wrong field.
        paymentInfoAdapter.writeToParcel(value.getStatus(), dest, flags);
        productListAdapter.writeToParcel(value.getProducts(), dest, flags);
        cartSummaryAdapter.writeToParcel(value.getCartSummaryViewModel(), dest, flags);
        // Stored as an int: 1 when stamps were redeemed, 0 otherwise. Reading treats only 1 as true.
        dest.writeInt(value.getStampsRedeemed() ? 1 : 0);
    }
}
