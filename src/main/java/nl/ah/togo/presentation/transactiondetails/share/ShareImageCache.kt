/*
 * Writes a bitmap as a PNG into a subfolder of the app cache and returns a FileProvider content
 * Uri for it, or null when writing fails. createShareUri runs saveBitmap first and builds the Uri
 * only after a successful write. Both steps resolve the same fixed file, so every call overwrites
 * the previously cached image.
 */
package nl.ah.togo.presentation.transactiondetails.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves a bitmap in the app's cache directory and provides a shareable Uri to it.
 */
class ShareImageCache(private val context: Context) {

    /**
     * Created on first use; the mkdirs call in saveBitmap makes sure the folder exists before
     * anything is written into it.
     */
    private val cacheDirectory: File by lazy { File(context.cacheDir, "$CACHE_DIRECTORY") }

    fun createShareUri(bitmap: Bitmap): Uri? {
        return if (saveBitmap(bitmap)) {
            buildShareUri()
        } else {
            null
        }
    }

    private fun saveBitmap(bitmap: Bitmap): Boolean {
        return try {
            cacheDirectory.mkdirs()

            val os = FileOutputStream(getBitmapFile())
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            os.close()
            true
        } catch (exception: IOException) {
            Timber.e(exception, "Caching the bitmap before attempting to share failed..")
            false
        }
    }

    private fun buildShareUri(): Uri {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, getBitmapFile())
    }

    private fun getBitmapFile(): File = File(cacheDirectory, "/$BITMAP_FILENAME")

    private companion object {
        private const val CACHE_DIRECTORY = "transaction_details_images"
        private const val BITMAP_FILENAME = "transactie.png"
        private const val FILE_PROVIDER_AUTHORITY = "nl.ah.togo.fileprovider"
    }
}
