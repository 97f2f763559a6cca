/*
 * Drives registration submission. The current form is validated, then its four text values are
 * sent to the registration use case on an IO thread, with results delivered on the main thread. On
 * success the flow is closed; on failure the error is logged and handed to the error callback
 * together with the current form state. One disposable holds the in-flight request, so a new
 * submit or onStop cancels it.
 */
package nl.ah.togo.presentation.registeruserform

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.Disposable
import nl.ah.togo.d.account.Register
import nl.ah.togo.d.account.model.AccountRegistrationDetails
import nl.ah.togo.presentation.registeruser.view.RegisterUserValidator
import nl.ah.togo.presentation.support.SupportNavigator
import nl.ah.togo.presentation.userinfoform.ErrorCallback
import nl.ah.togo.presentation.userinfoform.FormStateHolder
import nl.ah.togo.presentation.userinfoform.FormView
import nl.ah.togo.presentation.userinfoform.model.RegisterUserFormViewModel
import timber.log.Timber

class RegisterUserUi(
  private val view: RegisterUserView,
  private val formStateHolder: FormStateHolder,
  private val closer: RegisterUserCloser,
  private val formView: FormView,
  private val registerUser: Register,
  private val validator: RegisterUserValidator,
  private val errorCallback: ErrorCallback,
  private val supportNavigator: SupportNavigator
) : RegisterUserPresenter {

    /**
     * Holds the running registration request; it is null until the first submit.
     */
    private var disposable: Disposable? = null

    override fun submit() {
        if (validator.validate(formStateHolder.formState as RegisterUserFormViewModel)) {
            submitRegistration()
        }
        // This runs whether or not validation passed, and before the asynchronous request has
        // finished.
        formView.hideLoading()
    }

    override fun onStop() {
        disposable?.dispose()
    }

    override fun onSupportClick() {
        supportNavigator.openSupportActivity()
    }

    private fun submitRegistration() {
        val form = formStateHolder.formState as RegisterUserFormViewModel
        // Cancels any previous request, so only one registration is in flight and older callbacks
        // cannot fire.
        disposable?.dispose()
        disposable = registerUser.register(
          AccountRegistrationDetails(
            firstName = form.firstName.value,
            lastName = form.lastName.value,
            email = form.email.value,
            password = form.password.value
          )
        )
          .subscribeOnIO()
          .observeOnMain()
          .doOnSubscribe { view.showLoading() }
          .doOnError { view.hideLoading() }
          .subscribe(
            { onRegisterSuccess() },
            { onRegisterFailed(it) }
          )
    }

    private fun onRegisterSuccess() {
        closer.close()
    }

    private fun onRegisterFailed(e: Throwable) {
        Timber.e(e)
        errorCallback.onError(e, formStateHolder.formState)
    }
}
