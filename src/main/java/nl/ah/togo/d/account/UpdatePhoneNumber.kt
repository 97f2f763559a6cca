/*
 * Saves a phone number change through the repository after formatting the number, then records the
 * same formatted number in the phone number store once the save completes.
 */
package nl.ah.togo.d.account

import io.reactivex.Completable
import nl.ah.togo.d.account.model.AccountDetailsUpdate
import nl.ah.togo.d.account.port.AccountRepository
import nl.ah.togo.d.account.port.PhoneNumberStore

class UpdatePhoneNumber(
    private val repository: AccountRepository,
    private val phoneNumberStore: PhoneNumberStore,
    private val phoneNumberFormatter: PhoneNumberFormatter
) {
    fun updatePhoneNumber(details: AccountDetailsUpdate): Completable {
        val formattedPhoneNumber = details.phoneNumber?.let { phoneNumberFormatter.format(it) }

        return repository.savePhoneNumber(
            details.copy(
                phoneNumber = formattedPhoneNumber
            )
        ).doOnComplete {
            // Runs only when the save succeeds, so a failed save leaves the store untouched.
            phoneNumberStore.setPhoneNumber(formattedPhoneNumber)
        }
    }
}
