/*
 * Returns the scan outcome to the calling activity through setResult and then finishes it. A
 * scanned number is delivered after a one-second delay, while a cancel is delivered at once.
 */
package nl.ah.togo.presentation.onboarding.activity.scan

import android.app.Activity
import android.content.Intent
import android.os.Handler

class CardScanResultNavigator(private val activity: Activity) : CardScanResultView {

    /**
     * Handler() with no Looper binds to the looper of the creating thread, so this class must be
     * constructed on a thread that has one.
     */
    private val handler = Handler()

    override fun returnCardNumber(cardNumber: String) {
        // Result code 10 carries the scanned card number, 11 means the scan was cancelled
        handler.postDelayed({
            // The delayed post can run after the user has left the screen, so this check skips
            // setting a result on an activity that is finishing or destroyed.
            if (activity.isFinishing || activity.isDestroyed) return@postDelayed
            activity.setResult(10, Intent().apply {
                putExtra("RESULT_CARD_NUMBER_EXTRA", cardNumber)
            })
            activity.finish()
        }, 1000)
    }

    override fun cancelScan() {
        activity.setResult(11)
        activity.finish()
    }
}
