/*
 * Shows the screen that follows onboarding, hands its continue tap to the presenter and reports
 * the screen view to the tracker.
 */
package nl.ah.togo.presentation.goodtogo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import nl.ah.togo.R

/**
 * The screen opened when onboarding is done.
 */
class GoodToGoActivity : DaggerAppCompatActivity() {

    /**
     * DaggerAppCompatActivity injects both fields in onCreate before super returns, so the body of
     * onCreate can use them.
     */
    @Inject
    lateinit var presenter: GoodToGoPresenter

    @Inject
    lateinit var tracker: GoodToGoTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_to_go)
        findViewById<Button>(R.id.goodToGoContinueButton).setOnClickListener { presenter.onContinueClicked() }
        // Runs on every onCreate, including recreation.
        tracker.trackScreen()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, GoodToGoActivity::class.java)
    }
}
