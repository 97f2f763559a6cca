/*
 * Shows the support onboarding overlay. After inflating the layout it records a screen view and
 * slides the container up from its own height once it has been laid out. It wires the close,
 * Messenger and phone views to the presenter. Dismissal comes back through onHideRequested, which
 * records a cancellation, slides the container down and then finishes the activity without a
 * transition.
 */
package nl.ah.togo.presentation.support

import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.base.util.onNextLayout
import nl.ah.togo.base.util.translateY

class SupportOnboardingActivity : DaggerAppCompatActivity(), SupportOnboardingView {

	@Inject
	lateinit var tracker: SupportTracker
	@Inject
	lateinit var presenter: SupportPresenter
	@Inject
	lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

	/**
	 * Shared by the show and hide animations, and a factor of 1.5 decelerates more strongly than
	 * the default of 1.0.
	 */
	private val interpolator: DecelerateInterpolator by lazy {
		DecelerateInterpolator(1.5f)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_onboarding_support)
		tracker.trackScreenViewed()
		// Deferred until layout because the container's height is 0 before measurement, and
		// sliding from 0 would show no movement.
		onNextLayout {
			showLayout()
		}
		bindClickListeners()
	}

	override fun onHideRequested() {
		hideLayout()
	}

	/**
	 * This screen shows no progress indicator, so the presenter's call has no effect here.
	 */
	override fun setProgressVisible(visible: Boolean) {
	}

	private fun showLayout() {
		val layout = findViewById<LinearLayout>(R.id.support_onboarding_container)
		layout.visibility = View.VISIBLE
		val translateAnimation =
				layout.translateY(layout.height.toFloat(), 0f, interpolator, 450)
		translateAnimation.start()
	}

	private fun hideLayout() {
		tracker.trackCancelled()
		val layout = findViewById<LinearLayout>(R.id.support_onboarding_container)
		layout.visibility = View.VISIBLE
		// Runs after the slide-out: the container is hidden first, then the activity finishes with
		// animations off so only the slide is seen.
		val onAnimationEnd = fun() {
			layout.visibility = View.INVISIBLE
			finish()
			overridePendingTransition(0, 0)
		}

		val translateAnimation =
				layout.translateY(toY = layout.height.toFloat(), interpolator = interpolator, duration = 250, doOnEnd = onAnimationEnd)
		translateAnimation.start()
	}

	private fun bindClickListeners() {
		findViewById<Button>(R.id.support_onboarding_close).setOnClickListener { presenter.onDismissRequested() }
		findViewById<LinearLayout>(R.id.support_onboarding_messenger).setOnClickListener { presenter.onMessengerRequested() }
		findViewById<LinearLayout>(R.id.support_onboarding_phone).setOnClickListener { presenter.onPhoneRequested() }
	}

}
