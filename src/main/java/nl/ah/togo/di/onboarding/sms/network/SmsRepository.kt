/*
 * Handles phone verification by SMS. saveCardNumber asks the service to send a code,
 * observeRegistered checks a code with the service, and fetchCardNumber returns a Maybe fed by a
 * new subject. Codes and errors reach that subject from outside through reportCode and
 * reportError, so those calls only have an effect after fetchCardNumber has created it.
 * Verification failures are also passed to the error handler.
 */
package nl.ah.togo.di.onboarding.sms.network

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.jalsanix.lunr.Response
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject
import nl.ah.togo.domain.card.repository.CardRepository
import nl.ah.togo.domain.util.emitErrorIfOpen
import nl.ah.togo.domain.util.emitNextIfOpen
import nl.ah.togo.data.network.request.PhoneNumberRequest
import nl.ah.togo.data.onboarding.sms.network.SmsVerificationService
import nl.ah.togo.data.onboarding.sms.response.SmsCodeResponse

class SmsRepository(
    private val context: Context,
    private val smsVerificationService: SmsVerificationService,
    private val errorHandler: SmsErrorHandler
) : CardRepository {
    private val smsRetriever: b.a.a.a.b.a.a.b_2 by lazy { b.a.a.a.b.a.a.a_2.a(context) }
    /**
     * Null until the first fetchCardNumber call, and replaced on each later call. reportCode and
     * reportError do nothing while it is null, and they act only on the latest subject.
     */
    private var verificationSubject: BehaviorSubject<String>? = null

    override fun observeRegistered(code: String): Single<Boolean> {
        return smsVerificationService.verifySmsCode(code).map(SmsVerifiedMapper).doOnError {
            errorHandler.trackVerifyError(it)
        }
    }

    override fun fetchCardNumber(): Maybe<String> {
        verificationSubject = BehaviorSubject.create<String>()
        // If the task returned by h fails, the listener ends the Maybe with that exception.
        smsRetriever.h().addOnFailureListener(SmsFailureListener(verificationSubject!!))
        // The Maybe completes with the first code reported after this call, or errors with the
        // first error reported.
        return verificationSubject!!.firstElement()
    }

    fun reportError(error: Throwable) {
        verificationSubject?.run {
            emitErrorIfOpen(error)
        }
    }

    fun reportCode(code: String) {
        verificationSubject?.run {
            emitNextIfOpen(code)
        }
    }

    override fun saveCardNumber(phoneNumber: String): Completable {
        return smsVerificationService.startSmsVerification(PhoneNumberRequest(phoneNumber))
    }

    private class SmsFailureListener(private val subject: BehaviorSubject<String>) : OnFailureListener {
        override fun onFailure(e: Exception) {
            subject.emitErrorIfOpen(e)
        }
    }

    private object SmsVerifiedMapper : Function<Response<SmsCodeResponse>, Boolean> {
        override fun apply(t: Response<SmsCodeResponse>): Boolean {
            // A response without data counts as not verified (false) rather than as an error.
            return t.data?.isValid ?: false
        }
    }
}
