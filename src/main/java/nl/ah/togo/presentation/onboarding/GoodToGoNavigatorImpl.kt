/*
 * Opens GoodToGoActivity in a fresh task, discarding the screens before it.
 */
package nl.ah.togo.presentation.onboarding

import android.content.Context
import android.content.Intent
import nl.ah.togo.presentation.goodtogo.GoodToGoActivity

class GoodToGoNavigatorImpl(private val context: Context) : GoodToGoNavigator {

    override fun openGoodToGo() {
        with(GoodToGoActivity.newIntent(context)) {
            // CLEAR_TASK only takes effect alongside NEW_TASK; together they stop Back from
            // returning to earlier screens.
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }
}
