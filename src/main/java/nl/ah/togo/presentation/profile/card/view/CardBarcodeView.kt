/*
 * Renders a card number as an EAN-13 barcode image with a text caption, inside a layout that is
 * inflated into this FrameLayout. showRotatedBarcode first does everything showBarcode does, then
 * turns the whole container by a rotation read from an integer resource.
 */
package nl.ah.togo.presentation.profile.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.android.synthetic.main.view_card_barcode.view.*
import nl.ah.togo.R
import timber.log.Timber

class CardBarcodeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Used when the view is inflated from XML
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        // Attaching the inflated layout to this view creates the children that the synthetic
        // properties in showBarcode look up.
        LayoutInflater.from(context).inflate(R.layout.view_card_barcode, this, true)
    }

    fun showBarcode(code: String, text: String) {
        cardBarcodeText.text = text
        try {
            // ZXing encodes the code into a bit matrix sized in pixels from dimension resources,
            // and BarcodeEncoder turns that matrix into a bitmap. A code that EAN-13 rejects, such
            // as one of the wrong length or with non-digits, throws here.
            val bitmap = MultiFormatWriter().encode(code, BarcodeFormat.EAN_13,
                    resources.getDimensionPixelSize(R.dimen.card_barcode_width),
                    resources.getDimensionPixelSize(R.dimen.card_barcode_height)
            ).let { BarcodeEncoder().createBitmap(it) }
            cardBarcodeImage.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // A failure is only logged. The caption is already set, and the image keeps whatever
            // bitmap it had before.
            Timber.e(e, "An error occurred when trying to generate EAN-13 barcode for $code")
        }
    }

    fun showRotatedBarcode(code: String, text: String) {
        showBarcode(code, text)
        // The rotation goes on the container, so the caption and the barcode turn together. The
        // value is assigned rather than added, so repeated calls do not stack.
        cardBarcodeContainer.rotation = resources.getInteger(R.integer.upside_down_rotation).toFloat()
    }
}
