/*
 * Shows the NFC tutorial page with a switch that mirrors the device's NFC state. Dependencies are
 * injected in onAttach. onViewCreated then wires the switch to the tracker, asks the presenter to
 * refresh and registers a broadcast receiver whose callback feeds presenter.setChecked, and
 * onDestroyView unregisters that receiver. The presenter pushes state back through setChecked and
 * the dialog methods, which delegate to NfcDialogs.
 */
package nl.ah.togo.presentation.explanation.nfc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kyleduo.switchbutton.SwitchButton
import dagger.android.support.AndroidSupportInjection
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.nfc.settings.NfcDialogs
import nl.ah.togo.presentation.nfc.settings.NfcPresenter
import nl.ah.togo.presentation.nfc.settings.NfcStateReceiver
import nl.ah.togo.presentation.nfc.settings.NfcView

class NfcExplanationFragment : Fragment(), NfcView {

    lateinit var presenter: NfcPresenter
    internal lateinit var nfcSettingsDialogHelper: NfcDialogs
    lateinit var tracker: NfcTracker

    /**
     * Created lazily so the bound reference to presenter is taken only after injection has set
     * that lateinit field.
     */
    private val nfcStateReceiver: NfcStateReceiver by lazy {
        NfcStateReceiver(presenter::setChecked)
    }

    /*
    Override Methods
     */

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explanation_nfc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenToSwitch()
        presenter.refresh()
        activity?.registerReceiver(nfcStateReceiver, nfcStateReceiver.getIntentFilter())
        // Tapping the label clicks the switch, so the whole row toggles it.
        requireView().findViewById<TextView>(ResourceIds.explanationNfcLabel).setOnClickListener {
            requireView().findViewById<SwitchButton>(ResourceIds.explanationNfcSwitch).performClick()
        }
    }

    override fun onDestroyView() {
        activity?.unregisterReceiver(nfcStateReceiver)
        super.onDestroyView()
    }

    /*
    View Methods
     */

    private fun listenToSwitch() {
        val switch = requireView().findViewById<SwitchButton>(ResourceIds.explanationNfcSwitch)
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            tracker.track(isChecked)
        }

    }

    override fun showNoNfcDialog() {
        nfcSettingsDialogHelper.showNoNfcDialog()
    }

    override fun showTurnOffDialog() {
        nfcSettingsDialogHelper.showTurnOffDialog()
    }

    override fun showTurnOnDialog() {
        nfcSettingsDialogHelper.showTurnOnDialog()
    }

    override fun setChecked(checked: Boolean) {
        val switch = requireView().findViewById<SwitchButton>(ResourceIds.explanationNfcSwitch)
        // The listener is detached while the state is set, so a programmatic update is not tracked
        // as a user toggle, and listenToSwitch then reattaches it.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        listenToSwitch()
    }
}
