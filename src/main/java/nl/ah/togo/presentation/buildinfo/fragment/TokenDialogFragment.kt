/*
 * Bottom sheet for viewing and editing a stored NFC payment token. It injects its reader and saver
 * on attach and fills the three text fields from the reader when a token exists. On a submit tap,
 * it builds a new NfcToken from the current field text and hands it to the saver.
 */
package nl.ah.togo.presentation.buildinfo.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_build_info_token.*
import nl.ah.togo.R
import nl.ah.togo.domain.payment.NfcTokenReader
import nl.ah.togo.domain.payment.NfcTokenSaver
import nl.ah.togo.domain.nfctoken.model.NfcToken

class TokenDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var storeNfcToken: NfcTokenSaver

    @Inject
    lateinit var getNfcToken: NfcTokenReader

    /**
     * Injection runs before super.onAttach, so both fields are set by the time onViewCreated reads
     * the stored token.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_build_info_token, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null token leaves the fields as the layout inflated them.
        getNfcToken.getToken()?.let {
            dialogBuildInfoKey8.setText(it.encryptedCardnumber)
            dialogBuildInfoKey10.setText(it.tokenTransmissionKey)
            dialogBuildInfoToken.setText(it.paymentToken)
        }

        dialogBuildInfoSubmit.setOnClickListener {
            submitToken()
        }
    }

    /**
     * Empty fields are saved as empty strings. Nothing here dismisses the dialog after saving.
     */
    fun submitToken() {
        val token = NfcToken(
            encryptedCardnumber = dialogBuildInfoKey8.text.toString(),
            tokenTransmissionKey = dialogBuildInfoKey10.text.toString(),
            paymentToken = dialogBuildInfoToken.text.toString()
        )

        storeNfcToken.saveToken(token)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
