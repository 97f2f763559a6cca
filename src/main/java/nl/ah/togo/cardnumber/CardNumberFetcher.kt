package nl.ah.togo.cardnumber

import io.reactivex.Single
import nl.ah.togo.cardnumber.repository.CardNumberRepository
import nl.ah.togo.accountstatus.AccountStatusDataStore
import java.util.concurrent.Callable

class CardNumberFetcher(
    private val cardNumberStorage: CardNumberStorage,
    private val accountStatusSource: AccountStatusDataStore
) : CardNumberRepository {

    // Prefers the card number of the account status, falls back to the stored one and stores the result.
    override fun fetchCardNumber(): Single<String> {
        // fromCallable defers both lookups until subscription, and the exception thrown inside
        // reaches subscribers as an error.
        return Single.fromCallable(Callable {
            val accountStatus = accountStatusSource.getCurrentAccountStatus()
            // The account status card id takes precedence; storage is only read when it is null.
            val cardNumber =
                accountStatus?.cardId ?: cardNumberStorage.getCardNumber()
            // With neither source available, the Single fails instead of emitting null.
            cardNumber ?: throw Exception("No cardnumber found in storage")
        }).doOnSuccess { cardNumber -> cardNumberStorage.setCardNumber(cardNumber) }
    }
}
