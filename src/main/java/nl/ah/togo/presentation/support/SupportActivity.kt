/*
 * Hosts the support overlay screen: it slides the overlay up after the first layout gives it a
 * height, routes each button tap to SupportPresenter, and slides the overlay down before
 * finishing. The presenter is started in onStart and stopped in onStop. onHideRequested and back
 * presses share the same animated close path.
 */
package nl.ah.togo.presentation.support

import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_support.*
import nl.ah.togo.R
import nl.ah.togo.base.util.onNextLayout
import nl.ah.togo.base.util.translateY

class SupportActivity : DaggerAppCompatActivity(), SupportOnboardingView {

    @Inject lateinit var tracker: SupportTracker
    @Inject lateinit var presenter: SupportPresenter
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    private val interpolator by lazy { DecelerateInterpolator(1.5f) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        bindClickListeners()

        tracker.trackScreenViewed()

        // Waiting for layout makes supportOverlay.height non-zero, so the reveal can start one
        // full overlay height below its resting place.
        onNextLayout {
            revealOverlay()
        }
    }

    override fun onBackPressed() {
        // super is not called, so the activity finishes at the end of the hide animation instead
        // of at once.
        hideOverlay()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        // Stopping before super.onStop mirrors onStart, which starts the presenter after
        // super.onStart.
        presenter.stop()
        super.onStop()
    }

    override fun onHideRequested() {
        hideOverlay()
    }

    /**
     * True shows the tap explanation button and its divider; false takes both out of the layout
     * with GONE.
     */
    override fun setProgressVisible(progressVisible: Boolean) {
        if (progressVisible) {
            supportTapExplanationButton.visibility = View.VISIBLE
            supportTapExplanationButtonDivider.visibility = View.VISIBLE
        } else {
            supportTapExplanationButton.visibility = View.GONE
            supportTapExplanationButtonDivider.visibility = View.GONE
        }
    }

    private fun revealOverlay() {
        supportOverlay.visibility = View.VISIBLE
        // Animates the Y translation from the overlay's height to 0 over 450 ms.
        supportOverlay.translateY(supportOverlay.height.toFloat(), 0f, interpolator, 450).start()
    }

    private fun hideOverlay() {
        tracker.trackCancelled()

        // Made visible first so the slide-down shows even if the reveal has not run yet.
        supportOverlay.visibility = View.VISIBLE
        // Slides down by its own height in 250 ms; only then is the overlay hidden and the
        // activity finished, and overridePendingTransition(0, 0) drops the window animation
        // because the overlay is already gone.
        supportOverlay.translateY(
                toY = supportOverlay.height.toFloat(),
                interpolator = interpolator,
                duration = 250,
                doOnEnd = {
                    supportOverlay.visibility = View.INVISIBLE
                    finish()
                    overridePendingTransition(0, 0)
                }
        ).start()
    }

    private fun bindClickListeners() {
        supportFab.setOnClickListener { presenter.onDismissRequested() }
        supportChatButton.setOnClickListener { presenter.onMessengerRequested() }
        supportTapExplanationButton.setOnClickListener { presenter.onChatRequested() }
        supportFaqButton.setOnClickListener { presenter.onFaqRequested() }
        supportHowItWorksButton.setOnClickListener { presenter.onContactRequested() }
        supportContactButton.setOnClickListener { presenter.onPhoneRequested() }
    }
}
