package nl.ah.togo.presentation.goodtogo

import android.app.Activity
import android.content.Intent
import nl.ah.togo.presentation.main.view.MainNavigationActivity

/**
 * Continue opens home as the new root, so back does not return to onboarding.
 */
class GoodToGoPresenterImpl(private val activity: Activity) : GoodToGoPresenter {
    override fun onContinueClicked() {
        activity.startActivity(MainNavigationActivity.newIntent(activity)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        activity.finish()
    }
}
