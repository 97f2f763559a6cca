/*
 * Draws the controls over the camera preview. It inflates its layout into itself and wires the
 * torch and close buttons to optional callbacks that the owner sets. It swaps the border and torch
 * images on request. It also reports where the scanner area sits as fractions of the display,
 * which is only meaningful once layout has happened.
 */
package nl.ah.togo.presentation.onboarding.card.scanning.view

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.BelowStatusBarLayout
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView

class ScanningOverlayView(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0,
		defStyleRes: Int = 0
) : BelowStatusBarLayout(context, attrs, defStyleAttr, defStyleRes) {

	var onCloseClickListener: (() -> Unit)? = null
	var onTorchClickListener: (() -> Unit)? = null

	init {
		LayoutInflater.from(context).inflate(R.layout.view_scanner, this, true)
		setupClickListeners()
	}

	/**
	 * Turns the scanner area's edges into fractions of the display size. For example, a 1080x1920
	 * display with left 108, top 192, right 972 and bottom 960 gives (0.1, 0.1, 0.9, 0.5). Before
	 * layout, every edge reads zero.
	 */
	fun getScannerAreaRectangle(): RectF {
		val metrics = Resources.getSystem().displayMetrics
		val displayWidth = metrics.widthPixels.toFloat()
		val displayHeight = metrics.heightPixels.toFloat()

		val cover = findViewById<FrameLayout>(ResourceIds.scannerArea)
		val top = cover.top.toFloat()
		val left = cover.left.toFloat()
		val right = cover.right.toFloat() / displayWidth
		val bottom = cover.bottom.toFloat() / displayHeight

		return RectF(left / displayWidth, top / displayHeight, right, bottom)
	}

	fun showMessage(@DrawableRes iconResId: Int, @StringRes messageResId: Int, onMessageHidden: () -> Unit) {
		findViewById<ImageView>(ResourceIds.scannerBorder).setImageResource(R.drawable.img_credit_card_border_red)
		val message = IconMessage(iconResId, messageResId, context = context)

		// The border stays red while the message shows and turns white again after onMessageHidden
		// runs.
		findViewById<IconMessageView>(ResourceIds.scannerMessage).showTimed(message, 2_000) {
			onMessageHidden()
			findViewById<ImageView>(ResourceIds.scannerBorder).setImageResource(R.drawable.img_credit_card_border_white)
		}
	}

	fun setTorchState(torchOn: Boolean) {
		if(torchOn) {
			findViewById<FloatingActionButton>(ResourceIds.scannerTorch).setImageResource(R.drawable.ic_torch_on)
		} else {
			findViewById<FloatingActionButton>(ResourceIds.scannerTorch).setImageResource(R.drawable.ic_torch_off)
		}
	}

	private fun setupClickListeners() {
		// The callbacks are read at click time, so listeners set after construction still take
		// effect. If a callback is null, the tap does nothing.
		findViewById<FloatingActionButton>(ResourceIds.scannerTorch).setOnClickListener { onTorchClickListener?.invoke() }
		findViewById<FloatingActionButton>(ResourceIds.scannerClose).setOnClickListener { onCloseClickListener?.invoke() }
	}

}
