/*
 * Opens the privacy policy and the terms and conditions. Each URL is read from the activity's
 * string resources and passed to openUrl on that same activity.
 */
package nl.ah.togo.presentation.userinfoform

import androidx.appcompat.app.AppCompatActivity
import nl.ah.togo.R
import nl.ah.togo.base.util.openUrl

class ActivityLegalLinkNavigator(private val activity: AppCompatActivity) : ProgressView {

    override fun openPrivacyPolicy() {
        activity.getString(R.string.profile_privacy_policy_url).let { privacyPolicyUrl ->
            activity.openUrl(privacyPolicyUrl)
        }
    }

    override fun openTermsAndConditions() {
        activity.getString(R.string.onboarding_terms_and_conditions_url).let { termsAndConditionUrl ->
            activity.openUrl(termsAndConditionUrl)
        }
    }
}
