/*
 * Shows an error panel with an image, a title, a body text and a reload button, and stays hidden
 * until showError is called with one of the ErrorState presets. The layout is inflated into this
 * frame at construction. The reload button forwards clicks to onReloadClick, or does nothing while
 * no callback is set. A background resource can also be given through a styled attribute.
 */
package nl.ah.togo.generic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import nl.ah.togo.R
import nl.ah.togo.ResourceIds.errorBody
import nl.ah.togo.ResourceIds.errorImage
import nl.ah.togo.ResourceIds.errorReloadButton
import nl.ah.togo.ResourceIds.errorTitle
import nl.ah.togo.StyleableAttrIds.singleSystemAttr

class ErrorView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    var onReloadClick: (() -> Unit)? = null

    init {
        // Starts as GONE, so the panel takes no space until an error is shown.
        hide()
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true)

        findViewById<Button>(errorReloadButton).setOnClickListener { onReloadClick?.invoke() }

        // Reads the first attribute of singleSystemAttr as a resource id; when it is absent, the
        // layout's own background stays.
        context.obtainStyledAttributes(attrs, singleSystemAttr).apply {
            // optional background resource, -1 when not set
            val backgroundDrawable = getResourceId(0, -1)

            if (backgroundDrawable != -1) {
                setBackgroundResource(backgroundDrawable)
            }
            // The typed array must not be used after recycling.
            recycle()
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Each call fills all three parts from the preset, so CONNECTION, for example, shows the
     * offline icon with the offline header and body.
     */
    fun showError(state: ErrorState) {
        visibility = View.VISIBLE
        findViewById<ImageView>(errorImage).setImageResource(state.imageRes)
        findViewById<TextView>(errorTitle).setText(state.titleRes)
        findViewById<TextView>(errorBody).setText(state.bodyRes)
    }

    /**
     * Each preset bundles a drawable and two strings; UNKNOWN and SERVER share the same generic
     * image.
     */
    enum class ErrorState constructor(val imageRes: Int, val titleRes: Int, val bodyRes: Int) {

        CONNECTION(R.drawable.ic_error_offline, R.string.error_state_offline_header, R.string.error_state_offline_body), UNKNOWN(R.drawable.ic_error, R.string.error_state_generic_header, R.string.error_state_generic_body), SERVER(R.drawable.ic_error, R.string.error_state_server_header, R.string.error_state_server_body);

    }

}
