package nl.ah.togo.presentation.userinfoform

/**
 * Opens the form's legal pages: the terms and conditions and the privacy policy.
 */
interface ProgressView {
    fun openTermsAndConditions()

    fun openPrivacyPolicy()
}
