/*
 * Runs one debug action for each known build information menu id: wiping app data, sending a test
 * error report, tracking an event, resetting SMS onboarding completion, opening the token dialog
 * or starting the main screen. The completion store comes in through the constructor, while the
 * other collaborators are injected fields.
 */
package nl.ah.togo.presentation.buildinfo

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.buildinfo.BuildInfoFragment
import com.jalsanix.datawiper.DataWiper
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.crashlog.ErrorReporter
import nl.ah.togo.analytics.Tracker
import nl.ah.togo.di.onboarding.sms.OnboardingCompletionStore
import nl.ah.togo.presentation.buildinfo.fragment.TokenDialogFragment
import nl.ah.togo.presentation.main.view.MainNavigationActivity
import android.widget.Toast

class BuildInfoMenuHandler(
    private val settings: OnboardingCompletionStore
) : BuildInfoFragment.BuildInfoMenuHandler() {

    /**
     * Reading any of these lateinit fields before injection has set it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var crashReporter: ErrorReporter

    @Inject
    lateinit var tracker: Tracker

    /**
     * Created on first use and then reused, so every tap on the set-token item shows this same
     * dialog instance.
     */
    private val tokenDialog by lazy { TokenDialogFragment() }

    /**
     * Every handled item returns true. A null item or an unknown id shows a toast and then goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_build_info_wipe_data -> {
                val packageName = context.packageName
                DataWiper.wipeData(packageName)

                return true
            }

            R.id.action_build_info_test_crash_reporting -> {
                // The exception is only created and passed to the reporter, not thrown, so the app
                // keeps running.
                crashReporter.reportError(Exception("Throw a test exception for Crashlytics"))

                return true
            }

            R.id.action_build_info_track_event -> {
                // Fixed category, action and label strings are sent for each tap.
                tracker.trackEvent("category", "action", "label")

                return true
            }

            R.id.action_build_info_uncomplete_sms_verification -> {
                settings.setCompleted(false)

                return true
            }

            R.id.action_build_info_set_token -> {
                tokenDialog.show(activity.supportFragmentManager, TokenDialogFragment::class.java.name)

                return true
            }

            R.id.action_build_info_open_home -> {
                context.startActivity(MainNavigationActivity.newIntent(context))

                return true
            }

            else -> {
                Toast.makeText(context, "Not implemented", Toast.LENGTH_SHORT).show()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
