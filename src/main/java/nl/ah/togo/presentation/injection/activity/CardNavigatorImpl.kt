/*
 * Carries out card-step navigation for the onboarding activity. Scanning and manual entry are
 * handed back to that activity, the no-card case launches a separate screen, and settings opens a
 * system page.
 */
package nl.ah.togo.presentation.injection.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import nl.ah.togo.presentation.onboarding.nocard.view.NoCardActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class CardNavigatorImpl(private val activity: OnboardingActivity) : CardNavigator {

    override fun openScanner() {
        activity.openScanner()
    }

    override fun openManualEntry() {
        activity.showManualCardStep()
    }

    override fun openNoCardScreen() {
        NoCardActivity.launch(activity)
    }

    override fun openAppSettings() {
        // Opens the system app-details settings page for the hard-coded package id.
        val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", "nl.ah.togo", null)
        )
        activity.startActivity(intent)
    }
}
