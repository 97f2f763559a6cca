/*
 * Hosts the bank details screen and serves as the presenter's view, its mask character source and
 * its error view. Once the view exists, it sets the title, records the screen, wires reload to
 * refresh and starts the presenter. It stops the presenter when the view is destroyed. The IBAN
 * arrives as two strings and is shown as one spannable text.
 */
package nl.ah.togo.presentation.profile.bankdetails.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_bank_details.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks
import nl.ah.togo.presentation.profile.bankdetails.BankDetailsPresenter
import nl.ah.togo.presentation.profile.bankdetails.BankDetailsView
import nl.ah.togo.presentation.profile.bankdetails.IbanTracker
import nl.ah.togo.presentation.profile.bankdetails.MaskCharacterProvider

class BankDetailsFragment : Fragment(), BankDetailsView, MaskCharacterProvider, ErrorView2 {

    @Inject
    lateinit var presenter: BankDetailsPresenter

    @Inject
    lateinit var tracker: IbanTracker

    @Inject
    lateinit var profileScreenCallbacks: ProfileNavigationCallbacks

    override fun showIban(maskedIban: String, formattedIban: String) {
        // The two parts are joined with a space, and only the mask range gets the 0.8 relative
        // size. For example, 14 mask characters plus 3 spaces give a span over indices 0 to 16.
        inputIban.setTextValue(
                SpannableStringBuilder("$maskedIban $formattedIban").apply {
                    setSpan(RelativeSizeSpan(0.8f), 0, maskedIban.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        )
    }

    override fun showLoading() {
        loading.hide()
    }

    override fun hideLoading() {
        loading.show()
    }

    override fun showGenericError() {
        error.showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showServerError() {
        error.showError(ErrorView.ErrorState.SERVER)
    }

    override fun showConnectivityError() {
        error.showError(ErrorView.ErrorState.CONNECTION)
    }

    override fun showRetry() {
        error.hide()
    }

    override fun getMaskCharacter(): String {
        // Taken from a string resource, so the presenter's mask follows the app's resources.
        return getString(R.string.bank_details_iban_mask_character)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, following the dagger-android convention, so the
        // injected fields are set before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bank_details, container, false)
    }

    override fun onDestroyView() {
        // Stopping here disposes the pending fetch before the view's widgets go away, so a late
        // result does not reach them.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileScreenCallbacks.showBankDetailsTitle()
        tracker.trackScreen()
        error.onReloadClick = {
            presenter.refresh()
        }
        // Started last so that the reload handler, title and tracking are in place before the
        // first result or error arrives.
        presenter.start()
    }
}
