/*
 * Contract for opening the terms and conditions and the privacy policy pages.
 */
package nl.ah.togo.presentation.userinfoform

interface LegalLinkNavigator {

    fun openTermsAndConditions()

    fun openPrivacyPolicy()
}
