/*
 * Turns SMS Retriever broadcasts into results for SmsRepository: a code string on success, or an
 * exception otherwise. onReceive ignores other actions and any broadcast without a Status extra.
 * It maps the status code to success, timeout or a generic failure, and it reads the message text
 * only on success.
 */
package nl.ah.togo.presentation.onboarding.sms.broadcastreceiver

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dagger.android.DaggerBroadcastReceiver
import nl.ah.togo.di.onboarding.sms.network.SmsRepository
import java.security.InvalidParameterException
import java.util.concurrent.TimeoutException
import javax.inject.Inject

/**
 * This broadcast receiver receives the information from the GMS API and filters the extracted SMS.
 */
class SmsBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var remoteSmsVerificationHandler: SmsRepository

    override fun onReceive(context: Context?, intent: Intent) {
        // DaggerBroadcastReceiver injects the fields in super.onReceive, so this call must run
        // before the repository is touched.
        super.onReceive(context, intent)
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            if (smsRetrieverStatus != null) {
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        handleSmsIntent(intent)
                    }

                    CommonStatusCodes.TIMEOUT -> {
                        remoteSmsVerificationHandler.reportError(TimeoutException("It took too long for the SMS code to arrive"))
                    }
                    else -> {
                        remoteSmsVerificationHandler.reportError(Exception("Automatic sms verification failed for unknown reason"))
                    }
                }
            }
        }
    }

    private fun handleSmsIntent(intent: Intent) {
        // A success broadcast without message text reports neither a code nor an error.
        intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
            filterDigits(message)?.takeIf { it.isNotEmpty() }?.let { validSms ->
                remoteSmsVerificationHandler.reportCode(validSms)
            } ?: kotlin.run {
                val invalidSmsException = InvalidParameterException("The sms received was invalid")
                remoteSmsVerificationHandler.reportError(invalidSmsException)
            }
        }
    }

    /**
     * Drops every character that is not an ASCII digit and keeps the digits in order, so 'Code:
     * 12-34' gives '1234' and 'hello' gives an empty string, which the caller reports as invalid.
     */
    private fun filterDigits(message: String): String? = message.filterNot { char -> char.toString().matches(Regex("[^0-9]")) }
}
