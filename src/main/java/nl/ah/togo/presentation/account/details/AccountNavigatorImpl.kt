/*
 * Implements account navigation. The welcome screen starts as a fresh activity task, while the
 * other targets swap the fragment shown by the profile router.
 */
package nl.ah.togo.presentation.account.details

import android.content.Context
import android.content.Intent
import nl.ah.togo.presentation.account.editaddress.EditAddressFragment
import nl.ah.togo.presentation.accountname.view.EditAccountNameFragment
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationFragment

public class AccountNavigatorImpl(
    private val context: Context,
    private val router: ProfileNavigationFragment
) : AccountNavigation {

    override fun openWelcome() {
        val intent = Intent(context, WelcomeActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they drop the existing
        // task, so pressing back does not return to the account screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    override fun openEditAddress() {
        router.replaceFragment(EditAddressFragment())
    }

    override fun openFeatureSettings() {
        // Opens the account-name editing fragment.
        router.replaceFragment(EditAccountNameFragment())
    }
}
