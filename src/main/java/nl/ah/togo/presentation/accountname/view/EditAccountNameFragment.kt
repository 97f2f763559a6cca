/*
 * Shows the name and gender edit form and implements the view calls for both the presenter and the
 * error display. Every view method looks up its widget by id through requireView, so the presenter
 * may only reach it between onViewCreated, where loading starts, and onDestroyView, where the
 * presenter is stopped first. The save button reads the current form values and hands them to
 * presenter.submit, and the error view's reload action goes to presenter.retry.
 */
package nl.ah.togo.presentation.accountname.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import dagger.android.support.DaggerFragment
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.generic.ui.gender.GenderPicker
import nl.ah.togo.generic.ui.gender.GenderViewModel
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.accountname.NameGenderPresenter
import nl.ah.togo.presentation.accountname.NameGenderView
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks
import nl.ah.togo.presentation.userinfoform.FormInputField

class EditAccountNameFragment : DaggerFragment(), NameGenderView, ErrorView2 {

    /**
     * Both properties must be assigned before onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: NameGenderPresenter

    lateinit var profileScreenCallbacks: ProfileNavigationCallbacks

    private fun submitNameAndGender() {
        // Null field text is sent as an empty string, so the presenter's validation reports it as
        // a missing name.
        presenter.submit(
            firstName = requireView().findViewById<FormInputField>(ResourceIds.firstNameField)
                .text.orEmpty(),
            lastName = requireView().findViewById<FormInputField>(ResourceIds.lastNameField)
                .text.orEmpty(),
            gender = requireView().findViewById<GenderPicker>(ResourceIds.genderPicker)
                .genderViewModel
        )
    }

    override fun setNames(
        firstName: String,
        lastName: String
    ) {
        requireView().findViewById<FormInputField>(ResourceIds.firstNameField)
            .setTextValue(firstName)
        requireView().findViewById<FormInputField>(ResourceIds.lastNameField)
            .setTextValue(lastName)
    }

    override fun setGender(gender: GenderViewModel) {
        requireView().findViewById<GenderPicker>(ResourceIds.genderPicker)
            .genderViewModel = gender
    }

    override fun showGenderError() {
        requireView().findViewById<GenderPicker>(ResourceIds.genderPicker)
            .showErrorResource(R.string.edit_account_name_gender_error)
    }

    override fun showFirstNameError() {
        requireView().findViewById<FormInputField>(ResourceIds.firstNameField)
            .showErrorResource(R.string.edit_account_name_first_name_error)
    }

    override fun showLastNameError() {
        requireView().findViewById<FormInputField>(ResourceIds.lastNameField)
            .showErrorResource(R.string.edit_account_name_last_name_error)
    }

    /**
     * Each error kind maps to one ErrorView state: generic to UNKNOWN, server to SERVER,
     * connectivity to CONNECTION.
     */
    override fun showGenericError() {
        requireView().findViewById<ErrorView>(ResourceIds.errorView)
            .showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showServerError() {
        requireView().findViewById<ErrorView>(ResourceIds.errorView)
            .showError(ErrorView.ErrorState.SERVER)
    }

    override fun showConnectivityError() {
        requireView().findViewById<ErrorView>(ResourceIds.errorView)
            .showError(ErrorView.ErrorState.CONNECTION)
    }

    /**
     * Clears any shown error by hiding the error panel.
     */
    override fun showRetry() {
        requireView().findViewById<ErrorView>(ResourceIds.errorView)
            .hide()
    }

    override fun hideLoading() {
        requireView().findViewById<LoadingView>(ResourceIds.loadingView)
            .hide()
    }

    override fun showLoading() {
        requireView().findViewById<LoadingView>(ResourceIds.loadingView)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_account_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileScreenCallbacks.showEditAccountDetailsTitle()

        // The reload handler is wired before start, so a failed first load can already be retried.
        requireView().findViewById<ErrorView>(ResourceIds.errorView)
            .onReloadClick = { presenter.retry() }

        // start must come after the view exists, since loading is shown at once on subscribe
        // through requireView.
        presenter.start()

        requireView().findViewById<Button>(ResourceIds.saveButton)
            .setOnClickListener { submitNameAndGender() }
    }

    override fun onDestroyView() {
        // Stopping before super disposes the pending load and update, so no result reaches the
        // view after it is destroyed.
        presenter.stop()

        super.onDestroyView()
    }
}
