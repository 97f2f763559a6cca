package nl.ah.togo.presentation.onboarding.profile

interface ProfileCheckView {

    fun showProfileCheck()

    fun hideProfileCheck()
}
