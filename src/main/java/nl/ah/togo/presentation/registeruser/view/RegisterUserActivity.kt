/*
 * Hosts the registration form, wires its buttons to injected presenters, and answers view
 * callbacks by toggling a loading overlay or passing error display to an ErrorMessagePresenter.
 * Form data leaves through formState reads, which build a new CredentialsFormState from the
 * widgets each time. It comes back through formState writes, which hand the state to
 * RegisterUserRouter for display. setContentView in onCreate must run before anything that looks
 * up views, because the lazy holders and the click binding all resolve views by id.
 */
package nl.ah.togo.presentation.registeruser.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.base.util.hideKeyboard
import nl.ah.togo.generic.ui.InputField
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.registeruserform.RegisterUserPresenter
import nl.ah.togo.presentation.registeruserform.RegisterUserRouter
import nl.ah.togo.presentation.registeruserform.RegisterUserView
import nl.ah.togo.presentation.userinfoform.AccountFormView
import nl.ah.togo.presentation.userinfoform.ErrorMessagePresenter
import nl.ah.togo.presentation.userinfoform.FormInputField
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.ProgressView
import nl.ah.togo.presentation.userinfoform.p.BaseFormState
import nl.ah.togo.presentation.userinfoform.p.CredentialsFormState

/**
 * Registration screen that is also its own form-state holder. Reading formState takes a snapshot
 * of the inputs, and writing it shows the given state on the inputs.
 */
class RegisterUserActivity : DaggerAppCompatActivity(), RegisterUserView, FormStateHolder,
    AccountFormView {
    companion object {
        /**
         * Plain launch intent with no extras, used by ActivityWelcomeNavigator.goToRegisterUser.
         */
        fun createIntent(context: Context) = Intent(context, RegisterUserActivity::class.java)
    }

    @Inject
    lateinit var presenter: RegisterUserPresenter

    @Inject
    lateinit var formPresenter: ProgressView

    /**
     * Created on first access with this activity, and the getter below only forwards to it, so one
     * router serves the activity's whole life.
     */
    private val presenterLazy by lazy { RegisterUserRouter(this) }
    private val submitPresenter: RegisterUserRouter get() = presenterLazy

    /**
     * Lazy so the view lookup waits until first use, after the layout is inflated; touching
     * messageView earlier would search a view tree that is not there yet.
     */
    private val messageViewLazy by lazy {
        ErrorMessagePresenter(
            findViewById<IconMessageView>(
                R.id.registerUserMessageView
            )
        )
    }
    private val messageView: ErrorMessagePresenter get() = messageViewLazy

    override var formState: BaseFormState
        get() = createFormInput()
        set(value) {
            // The cast throws ClassCastException for any BaseFormState that is not a
            // CredentialsFormState.
            submitPresenter.showFormState(value as CredentialsFormState)
        }

    /**
     * Each call reads the widgets afresh, so the snapshot reflects input at call time. Null text
     * becomes "", so validators see an empty string, never null, and consent mirrors the checkbox
     * state.
     */
    private fun createFormInput(): CredentialsFormState {
        val form = CredentialsFormState()
        form.firstName.value = findViewById<FormInputField>(R.id.registerUserFirstNameField).text ?: ""
        form.lastName.value = findViewById<FormInputField>(R.id.registerUserLastNameField).text ?: ""
        form.email.value = findViewById<FormInputField>(R.id.registerUserEmailField).text ?: ""
        form.password.value = findViewById<InputField>(R.id.etPassword).text ?: ""
        form.consent.value = findViewById<CheckBox>(R.id.registerUserConsentCheckBox).isChecked
        return form
    }

    private fun bindClickListeners() {
        findViewById<FloatingActionButton>(R.id.close_button).setOnClickListener { finish() }
        findViewById<FloatingActionButton>(R.id.register_button).setOnClickListener { presenter.onSupportClick() }
        findViewById<TextView>(R.id.progress).setOnClickListener { formPresenter.openTermsAndConditions() }
        findViewById<TextView>(R.id.progress_done).setOnClickListener { formPresenter.openPrivacyPolicy() }
        // Submit runs before the keyboard is hidden, so the presenter reads the inputs as they
        // stand at the tap.
        findViewById<Button>(R.id.done_button).setOnClickListener {
            presenter.submit()
            hideKeyboard()
        }
    }

    override fun hideLoading() {
        findViewById<LoadingView>(R.id.registerUserLoadingView).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<LoadingView>(R.id.registerUserLoadingView).visibility = View.VISIBLE
    }

    override fun showGenericError() {
        messageView.showGenericError()
    }

    override fun showFieldErrors() {
        messageView.showFieldsError()
    }

    override fun showAccountExistsError() {
        messageView.showAccountExistsError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must precede bindClickListeners, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity_register_user)
        bindClickListeners()
    }

    override fun onStop() {
        // The presenter is told before the framework's own stop handling runs.
        presenter.onStop()
        super.onStop()
    }
}
