/*
 * Turns support-screen requests into Android navigation on the given activity. It starts the
 * support activities with no transition animation, hands the phone number and Messenger links to
 * other apps through intents, and opens the FAQ URL. It also adds explanation fragments through
 * the activity's fragment manager. For Messenger it tries the app URI first and falls back to a
 * web link.
 */
package nl.ah.togo.presentation.support

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import nl.ah.togo.R
import nl.ah.togo.base.util.canResolveActivity
import nl.ah.togo.base.util.openUrl
import nl.ah.togo.presentation.explanation.tap.TapExplanationFragment
import nl.ah.togo.presentation.savingexplanation.SavingExplanationFragment

class SupportNavigatorImpl(private val activity: AppCompatActivity)
	: SupportNavigator {

	override fun openSupportActivity() {
		activity.startActivity(Intent(activity, SupportActivity::class.java))
		// Passing 0, 0 turns off the enter and exit animations, so the new screen appears at once.
		activity.overridePendingTransition(0, 0)
	}

	override fun openOnboarding() {
		activity.startActivity(Intent(activity, SupportOnboardingActivity::class.java))
		activity.overridePendingTransition(0, 0)
	}

	override fun dialSupportPhone() {
		// ACTION_DIAL only fills the number into the dialer, and the user still places the call.
		activity.startActivity(Intent(Intent.ACTION_DIAL,
				Uri.fromParts("tel", activity.getString(R.string.support_phone_number), null)))
	}

	override fun openMessengerThread() {
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user-thread/PAGE_ID"))
		// Checked first because startActivity throws ActivityNotFoundException when nothing can
		// handle the intent.
		if (intent.canResolveActivity(activity)) {
			activity.startActivity(intent)
		} else {
			// Messenger app not available, fall back to the web link
			openMessengerLink()
		}
	}

	override fun openContactFragment() {
		val transaction = activity.supportFragmentManager.beginTransaction()
		transaction.add(SavingExplanationFragment.newInstance(), SavingExplanationFragment::class.java.simpleName)
		transaction.commit()
	}

	override fun openFaq() {
		activity.openUrl("https://support.example/faq")
	}

	override fun openChatFragment() {
		val transaction = activity.supportFragmentManager.beginTransaction()
		transaction.add(TapExplanationFragment.newInstance(true), TapExplanationFragment::class.java.simpleName)
		transaction.commit()
	}

	private fun openMessengerLink() {
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/PAGE_ID"))
		// If no app or browser can open the web link either, the request is silently dropped.
		if (intent.canResolveActivity(activity)) {
			activity.startActivity(intent)
		}
	}

}
