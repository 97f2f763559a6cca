/*
 * Captures the details screen as a bitmap, caches it through ShareImageCache and opens a chooser
 * with an ACTION_SEND intent that carries the image Uri. A null screenshot and a failed save both
 * end in a short failure toast instead.
 */
package nl.ah.togo.presentation.transactiondetails.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import nl.ah.togo.R
import nl.ah.togo.presentation.history.details.view.TransactionDetailsFragment
import android.widget.Toast

/**
 * Shares a screenshot of the transaction details as a PNG image.
 */
class ShareTransactionAction(
        private val context: Context,
        private val detailsView: TransactionDetailsFragment,
        private val imageCache: ShareImageCache
) : ShareAction {

    override fun share() {
        cacheBitmapUri()?.let {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                // Lets the chosen app read the content Uri, which it could not open otherwise.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, it)
                type = "image/png"
            }

            context.startActivity(Intent.createChooser(intent, context.getString(R.string.transaction_share_title)))
        } ?: run {
            Toast.makeText(context, R.string.transaction_share_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun cacheBitmapUri(): Uri? {
        val bitmap = detailsView.captureScreenshot()
        bitmap?.let { return imageCache.createShareUri(bitmap) }

        return null
    }
}
