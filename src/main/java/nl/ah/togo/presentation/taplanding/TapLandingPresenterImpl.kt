/*
 * Maps tap landing actions onto the onboarding status presenter: connect card starts it, and stop
 * stops it.
 */
package nl.ah.togo.presentation.taplanding

import nl.ah.togo.presentation.onboarding.status.OnboardingStatusPresenter

class TapLandingPresenterImpl(
  private val presenter: OnboardingStatusPresenter
) : TapLandingPresenter {

    override fun onStop() {
        presenter.stop()
    }

    override fun onConnectCard() {
        presenter.start()
    }
}
