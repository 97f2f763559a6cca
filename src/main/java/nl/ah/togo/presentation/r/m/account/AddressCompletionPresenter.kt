/*
 * Watches the postal code and house number inputs and, once both are non-empty and have stopped
 * changing for half a second, asks the use case for the matching address and passes the result to
 * the view. Each new lookup disposes the previous one, so an older, slower result cannot overwrite
 * a newer one. Both subscriptions end in stop.
 */
package nl.ah.togo.presentation.r.m.account

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.domain.card.CardRegistrationUseCase
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckPresenter
import nl.ah.togo.presentation.onboarding.profile.ProfileCheckView
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AddressCompletionPresenter(
    private val view: ProfileCheckPresenter,
    private val completeAddressUseCase: CardRegistrationUseCase
) : ProfileCheckView {

    private var addressDisposable: Disposable? = null
    private var debounceDisposable: Disposable? = null

    override fun start() {
        observeAddressInput()
    }

    override fun stop() {
        addressDisposable?.dispose()
        debounceDisposable?.dispose()
    }

    private fun observeAddressInput() {
        // Only look up the address once the input has settled
        val inputObservable = Observables.combineLatest(view.postalCodeChanges(), view.houseNumberChanges())
            .debounce(500, TimeUnit.MILLISECONDS)

        // An error on either input stream is only logged, and it ends this subscription, so no
        // further lookups follow.
        debounceDisposable = inputObservable.subscribe(
            { (postalCode, houseNumber) -> onAddressInput(postalCode, houseNumber) },
            { error -> Timber.e(error) }
        )
    }

    private fun onAddressInput(postalCode: String, houseNumber: String) {
        // If either value is empty, no lookup starts, and any earlier lookup keeps running.
        if (postalCode.isNotEmpty() && houseNumber.isNotEmpty()) {
            completeAddress(postalCode, houseNumber)
        }
    }

    private fun completeAddress(postalCode: String, houseNumber: String) {
        addressDisposable?.dispose()

        val observable = completeAddressUseCase
            .registerCard(postalCode, houseNumber)
            .subscribeOnIO()
            .observeOnMain()

        // A failed lookup is only logged, and the view keeps its current address.
        addressDisposable = observable.subscribe(::onAddressCompleted, Timber::e)
    }

    private fun onAddressCompleted(addressCompletion: Pair<String, String>) {
        view.setAddress(addressCompletion.first, addressCompletion.second)
    }
}
