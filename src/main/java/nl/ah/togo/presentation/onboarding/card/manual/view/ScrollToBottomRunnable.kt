/*
 * Scrolls the held ScrollView fully to its bottom when run; the fragment posts it to the view's
 * queue.
 */
package nl.ah.togo.presentation.onboarding.card.manual.view

import android.view.View
import android.widget.ScrollView

internal class ScrollToBottomRunnable(private val scrollView: ScrollView) : Runnable {

    override fun run() {
        scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
