/*
 * Hosts the onboarding explanation screen: it inflates the layout, wires three buttons and records
 * the screen view. The back button uses normal back handling. The support button calls the
 * presenter's skip action. The start button logs its tap before the presenter continues
 * onboarding. The presenter and tracker are field-injected, and DaggerAppCompatActivity injects
 * them during super.onCreate, so nothing may use them before that call.
 */
package nl.ah.togo.presentation.onboarding.explanation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.DaggerAppCompatActivity
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import javax.inject.Inject

class OnboardingExplanationActivity : DaggerAppCompatActivity() {
    private fun bindClickListeners() {
        findViewById<FloatingActionButton>(ResourceIds.onboardingExplanationBackButton).setOnClickListener {
            onBackPressed()
        }

        findViewById<FloatingActionButton>(ResourceIds.onboardingExplanationSupportButton).setOnClickListener {
            presenter.onSkip()
        }

        findViewById<Button>(ResourceIds.onboardingExplanationStartButton).setOnClickListener {
            tracker.trackLetsGoClicked()
            presenter.onContinue()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_explanation)
        bindClickListeners()
        tracker.trackScreenViewed()
    }

    @Inject
    lateinit var presenter: ExplanationPresenter

    @Inject
    lateinit var tracker: ExplanationTracker

    /**
     * createIntent builds the explicit intent that other screens use to start this activity.
     */
    companion object Launcher  {
        fun createIntent(context: Context): Intent = Intent(context, OnboardingExplanationActivity::class.java)
    }
}
