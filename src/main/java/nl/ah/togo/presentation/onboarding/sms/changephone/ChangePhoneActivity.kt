/*
 * Runs the change-phone screen and serves as both views the presenter reports to, so loading,
 * error and success all land here. The confirm button or the keyboard done action submits the
 * typed number to the presenter. On success a timed message appears and the screen finishes one
 * second later. onStop cancels both that pending finish and the presenter's request, so no outcome
 * is delivered once the screen stops.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.DaggerAppCompatActivity
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.base.util.onKeyboardVisibilityChanged
import nl.ah.togo.generic.ui.InputField
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.loading.LoadingView
import javax.inject.Inject

class ChangePhoneActivity : DaggerAppCompatActivity(), ChangePhoneSuccessView, ChangePhoneView {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        tracker.trackScreenViewed()
        // When the keyboard opens, scrolls to the bottom so the lower content stays visible above
        // it.
        onKeyboardVisibilityChanged { isOpen -> if (isOpen) findViewById<ScrollView>(ResourceIds.changePhoneScrollView)?.fullScroll(View.FOCUS_DOWN) }
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Listeners are set in onStart, so they are attached again each time the screen comes back
        // to the foreground.
        bindInputField()
    }

    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        presenter.dispose()
        super.onStop()
    }


    private val handler: Handler by lazy { Handler() }

    private fun bindInputField() {
        // Confirm is enabled only for non-empty text, and null text counts as empty. The done
        // action below is not gated by this check.
        findViewById<InputField>(ResourceIds.changePhoneInputField).onTextChanged = { phoneNumber -> findViewById<TextView>(ResourceIds.changePhoneConfirmButton).isEnabled = phoneNumber?.isNotEmpty() ?: false }
        findViewById<InputField>(ResourceIds.changePhoneInputField).onDoneAction = { submitInput() }
    }

    override fun hideLoading() {
        findViewById<LoadingView>(ResourceIds.changePhoneLoadingView).hide()
    }

    override fun showLoading() {
        findViewById<LoadingView>(ResourceIds.changePhoneLoadingView).show()
    }

    override fun showSuccess() {
        findViewById<IconMessageView>(ResourceIds.changePhoneMessageView).showTimed(IconMessage(iconRes = R.drawable.ic_onboarding_message_thumbs_up, textRes = R.string.change_phone_success_message, context = this))
        handler.postDelayed({ finish() }, 1000)
    }

    override fun showError() {
        findViewById<IconMessageView>(ResourceIds.changePhoneMessageView).showTimed(IconMessage(iconRes = R.drawable.ic_message_stop, textRes = R.string.change_phone_error_message, context = this))
    }

    @Inject lateinit var presenter: ChangePhonePresenter

    @Inject lateinit var tracker: ChangePhoneTracker

    private fun bindClickListeners() {
        findViewById<TextView>(ResourceIds.changePhoneConfirmButton).setOnClickListener { submitInput() }
        findViewById<FloatingActionButton>(ResourceIds.changePhoneBackButton).setOnClickListener { goBack() }
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun submitInput() {
        // Null text is submitted as an empty string rather than skipped.
        presenter.submitPhoneNumber(findViewById<InputField>(ResourceIds.changePhoneInputField).text ?: "")
    }
}
