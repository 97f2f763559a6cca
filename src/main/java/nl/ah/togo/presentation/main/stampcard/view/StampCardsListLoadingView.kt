/*
 * Groups two stamp-card loading placeholders and drives both shimmers together through
 * setLoadingState. The view starts hidden and becomes visible on the first setLoadingState call,
 * whichever state is passed.
 */
package nl.ah.togo.presentation.main.stampcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import nl.ah.togo.R
import nl.ah.togo.ResourceIds

/**
 * Custom view for loading the list of stamp cards
 */
class StampCardsListLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    enum class LoadingState {
        IDLE, LOADING
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stamp_card_list_loading, this, true)
        // Stays hidden until the first setLoadingState call.
        this.visibility = View.GONE
    }

    private fun startShimmers() {
        stampCardLoading1.startShimmer()
        stampCardLoading2.startShimmer()
    }

    private fun stopShimmers() {
        stampCardLoading1.stopShimmer()
        stampCardLoading2.stopShimmer()
    }

    /**
     * Sets the loading state of the view.
     *
     * @param state [LoadingState]
     */
    fun setLoadingState(state: LoadingState) {
        // Any state other than LOADING, which here means IDLE, stops both shimmers. Neither branch
        // hides the view, so callers must hide it themselves.
        when (state) {
            LoadingState.LOADING -> {
                startShimmers()
            }
            else -> {
                stopShimmers()
            }
        }
        this.visibility = View.VISIBLE
    }

    private val stampCardLoading1: StampCardLoadingView get() = findViewById(ResourceIds.stampCardLoadingFirst)
    private val stampCardLoading2: StampCardLoadingView get() = findViewById(ResourceIds.stampCardLoadingSecond)
}
