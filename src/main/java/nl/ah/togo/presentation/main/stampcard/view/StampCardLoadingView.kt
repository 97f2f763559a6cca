/*
 * Inflates one stamp-card loading placeholder into itself and lets callers start and stop its
 * shimmer animation. The shimmer layout is found by id on each call, so it only exists once the
 * init inflation has run.
 */
package nl.ah.togo.presentation.main.stampcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import nl.ah.togo.R
import nl.ah.togo.ResourceIds

class StampCardLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stamp_card_loading, this, true)
    }

    fun startShimmer() {
        shimmerLayout.startShimmer()
    }

    fun stopShimmer() {
        shimmerLayout.stopShimmer()
    }

    private val shimmerLayout: ShimmerFrameLayout get() = findViewById(ResourceIds.stampCardShimmer)
}
