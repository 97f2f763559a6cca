/*
 * On attach, loads the sorted banks, shows a loading indicator until the load ends, and hands the
 * result to the view. A tapped bank is stored in BankSelection before the onboarding flow moves to
 * the account check. Confirm and cancel both go to that same step and leave the selection as it
 * is. All subscriptions live in one CompositeDisposable that detach clears.
 */
package nl.ah.togo.presentation.bankselect

import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.jalsanix.m2extensions.library.observeOnMain
import nl.ah.togo.base.util.subscribeOnIoSingle
import nl.ah.togo.domain.card.bank.BankListUseCase
import nl.ah.togo.domain.card.bank.model.Bank
import nl.ah.togo.presentation.onboarding.OnboardingView
import nl.ah.togo.presentation.support.SupportNavigator

class BankSelectPresenterImpl(
    private val view: BankSelectView,
    private val navigator: SupportNavigator,
    private val flow: OnboardingView,
    private val selection: BankSelection,
    private val repository: BankListUseCase
) : BankSelectPresenter {

    /**
     * detach uses clear rather than dispose, so a later attach can still add subscriptions here.
     */
    private val disposables = CompositeDisposable()

    override fun attach() {

        repository.getSortedBanks()
            .observeOnMain()
            .subscribeOnIoSingle()
            .doOnSubscribe {
                view.showLoading()
            }
            .doOnEvent { _, _ ->
                view.hideLoading()
            }.subscribe(
                { banks ->
                    view.showBanks(banks)
                },
                {
                    // A failed load is only logged: the loading indicator is already hidden and
                    // the list keeps its previous contents.
                    Timber.e(it, "Failed to fetch banks")
                }
            ).addTo(disposables)
    }

    override fun detach() {
        disposables.clear()
    }

    override fun selectBank(bank: Bank) {
        selection.selectBank(bank)
        flow.showAccountCheck()
    }

    override fun onConfirm() = flow.showAccountCheck()

    override fun onCancel() = flow.showAccountCheck()
}
