/*
 * Loads a URL into an ImageView with Picasso and turns its callback into two optional lambdas; the
 * exception on error is dropped.
 */
package nl.ah.togo.generic.ui.f

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

fun loadImage(picasso: Picasso, url: String, view: ImageView, onSuccess: (() -> Unit)?,
              onError: (() -> Unit)?) {
    picasso.load(url).into(view, object : Callback {
        override fun onSuccess() {
            onSuccess?.invoke()
        }

        override fun onError(e: Exception) {
            onError?.invoke()
        }
    })
}
