package nl.ah.togo.presentation.goodtogo

import android.content.Context
import android.content.Intent
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The screen opened when onboarding is done.
 */
class GoodToGoActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var presenter: GoodToGoPresenter

    @Inject
    lateinit var tracker: GoodToGoTracker

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, GoodToGoActivity::class.java)
    }
}
