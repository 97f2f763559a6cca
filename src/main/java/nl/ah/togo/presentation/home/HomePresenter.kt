/*
 * Drives the home screen from RxJava streams. onStart loads the account's first name, registers
 * the loyalty card if needed and subscribes to app features. Each features result turns the card,
 * barcode and cart stream on or off. When tapToGo is on, a zipped cart-pricing and alcohol-lock
 * stream updates the transaction count, warnings and lock state. Two CompositeDisposables keep
 * one-off and features work apart from that cart stream; onStop clears both and cancels the cart
 * updater.
 */
package nl.ah.togo.presentation.home

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import nl.ah.togo.d.account.GetAccountDetails
import nl.ah.togo.d.account.model.AccountDetails
import nl.ah.togo.loyalty.LoyaltyCardRegistrar
import nl.ah.togo.features.FeaturesProvider
import nl.ah.togo.features.model.AppFeatures
import nl.ah.togo.alcohollock.AlcoholLockObserver
import nl.ah.togo.alcohollock.AlcoholLockReleaser
import nl.ah.togo.alcohollock.AlcoholLockStamper
import nl.ah.togo.alcohollock.CartPricingObserver
import nl.ah.togo.cart.model.EmptyShoppingCart
import nl.ah.togo.cart.model.ShoppingCart
import nl.ah.togo.option.select.OptionValidator
import nl.ah.togo.domain.payment.NfcTokenEnsurer
import nl.ah.togo.presentation.basket.CartUpdater
import nl.ah.togo.presentation.history.model.TransactionViewModel
import nl.ah.togo.presentation.support.SupportNavigator
import org.joda.time.DateTime
import java.util.Locale
import timber.log.Timber

class HomePresenter(
    private val view: HomeView,
    private val navigator: HomeNavigator,
    private val supportNavigator: SupportNavigator,
    private val tracker: HomeTracker,
    private val cardStatusRepository: CartPricingObserver,
    private val pollingController: CartUpdater,
    private val warningStore: AlcoholLockReleaser,
    private val transactionDataRepository: AlcoholLockObserver,
    private val transactionStore: AlcoholLockStamper,
    private val featureFlags: OptionValidator,
    private val appFeaturesRepository: FeaturesProvider,
    private val accountSyncer: LoyaltyCardRegistrar,
    private val nfcRepository: NfcTokenEnsurer,
    private val accountRepository: GetAccountDetails
) {

    /**
     * Set only after the info dialog is shown and never reset, not even in onStop, so the dialog
     * appears at most once per presenter instance.
     */
    private var initialized = false
    /**
     * Holds only the zipped cart subscription. It is cleared on each tapToGo features result, when
     * tapToGo is off, and in onStop.
     */
    private val sessionDisposables = CompositeDisposable()
    /**
     * Holds the account, loyalty, NFC, features and invokeWhenEnabled subscriptions until onStop.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each stream here subscribes on IO and delivers on main, so view calls in the callbacks run
     * on the main thread.
     */
    fun onStart() {
        loadAccountFirstName()
        subscribeAccountSync()

        val d = appFeaturesRepository.getAppFeatures().subscribeOnIO().observeOnMain()
            .subscribe(FunctionConsumer(this::onAppFeaturesReceived), FunctionConsumer(AppFeaturesErrorLogger))
        d.addTo(disposables)
    }

    /**
     * clear() rather than dispose() keeps both composites usable, so a later onStart can add to
     * them again; a disposed composite would dispose anything added afterwards.
     */
    fun onStop() {
        sessionDisposables.clear()
        disposables.clear()
        pollingController.cancel()
    }

    /**
     * The "nl-nl" locale gives Dutch weekday and month names, and capitalize upper-cases only the
     * first character. NFC token setup starts here rather than in onStart, so it runs only when
     * this method is called.
     */
    fun showCurrentDate() {
        val date = DateTime.now().toString("EEEE dd MMMM", Locale.forLanguageTag("nl-nl"))
        view.showDate(date.capitalize())

        subscribeNfcSetup()
    }

    /**
     * These handlers act at once after tracking. The handlers further down go through
     * invokeWhenEnabled and depend on tapToGo.
     */
    fun onOrderHistoryClicked() {
        tracker.trackOrderHistory()
        view.showFeatureDisabled()
    }

    fun onProfileClicked() {
        tracker.trackProfile()
        view.showSetupPrompt()
    }

    fun onBarcodeClicked() {
        tracker.trackBarcode()
        view.showBarcode()
    }

    fun onBasketClicked() {
        tracker.trackBasket()
        view.showFeatureEnabled()
    }

    fun onFaqClicked() {
        tracker.trackFaqHome()
        supportNavigator.openFaq()
    }

    /**
     * Shows the same barcode as onBarcodeClicked and differs only in the tracked event.
     */
    fun onTapOnCardClicked() {
        tracker.trackTapOnCard()
        view.showBarcode()
    }

    fun onTapToGoClicked() {
        tracker.trackTapToGo()
        navigator.openTapLanding()
    }

    /**
     * A null view model does nothing, even when the feature is enabled.
     */
    fun onTransactionClicked(viewModel: TransactionViewModel?) {
        invokeWhenEnabled {
            viewModel?.let { view.showTransaction(it) }
        }
    }

    fun onCloseBarcodeClicked() {
        view.hideBarcode()
    }

    fun onFeatureDisabled() {
        invokeWhenEnabled { view.showFeatureDisabled() }
    }

    fun onFeatureEnabled() {
        invokeWhenEnabled { view.showFeatureEnabled() }
    }

    /**
     * The dialog condition is checked on every emission, so if tapToGo is false at first, the
     * dialog can still appear on a later result.
     */
    private fun onAppFeaturesReceived(appFeatures: AppFeatures) {
        if (!initialized && !featureFlags.isComplete() && appFeatures.tapToGo) {
            navigator.showInfoDialog()
            initialized = true
        }

        // Card and barcode both follow tapToGo directly.
        view.setCardEnabled(appFeatures.tapToGo)
        view.setBarcodeEnabled(appFeatures.tapToGo)

        if (appFeatures.tapToGo) {
            view.refresh()
            pollingController.retryUpdate()

            // Each features result replaces the cart stream, so one warning shows per lock.
            sessionDisposables.clear()
            // zip pairs the nth cart with the nth alcohol-lock value, so a faster source waits for
            // the other. The Pair is destructured into the cart and the lock flag.
            val d =
                Observables.zip(cardStatusRepository.observeCartWithPricing(), transactionDataRepository.observeAlcoholLockReset())
                    .subscribeOnIO()
                    .observeOnMain()
                    .subscribe(
                        FunctionConsumer { (transactions, isEnabled) ->
                            handleTransactions(transactions)
                            // Runs after handleTransactions, so a warning is shown and stamped
                            // before a true flag shows the default fragment and clears the lock
                            // for the same cart.
                            updateCardStatus(isEnabled, transactions)
                        },
                        FunctionConsumer(TransactionErrorLogger)
                    )

            d.addTo(sessionDisposables)
        } else {
            // Clearing the cart stream and cancelling the updater stops cart results from reaching
            // the view after tapToGo turns off.
            view.showInactiveState()
            sessionDisposables.clear()
            pollingController.cancel()
        }
    }

    /**
     * An EmptyShoppingCart shows the empty state; other carts show minItems and the summed
     * quantities, e.g. products with quantities 2 and 3 give 5.
     */
    private fun handleTransactions(transactions: ShoppingCart) {
        if (transactions is EmptyShoppingCart) view.showNoTransactions()
        else {
            view.showTransactionCount(transactions.minItems, transactions.products.sumBy { it.quantity })
            val message = transactions.message
            // The warning is shown and the lock stamped only for a non-null message whose
            // isRelevant is true.
            if (message != null && message.isRelevant) {
                view.showWarning(message)
                transactionStore.stampAlcoholLock(transactions)
            }
        }
    }

    /**
     * A false flag leaves both the fragment and the lock untouched.
     */
    private fun updateCardStatus(isEnabled: Boolean, transactions: ShoppingCart) {
        if (isEnabled) {
            navigator.showDefaultFragment()
            warningStore.clearAlcoholLock(transactions)
        }
    }

    /**
     * Completion and failure are only logged; the view gets no result.
     */
    private fun subscribeNfcSetup() {
        val d = nfcRepository.ensureToken().subscribeOnIO().observeOnMain()
            .subscribe(NfcSetupLogAction, FunctionConsumer(NfcErrorLogger))
        d.addTo(disposables)
    }

    private fun subscribeAccountSync() {
        val d = accountSyncer.registerLoyaltyCardIfNeeded().subscribeOnIO().observeOnMain()
            .subscribe(AccountSyncLogAction, FunctionConsumer(AccountSyncErrorLogger))
        d.addTo(disposables)
    }

    /**
     * A null first name reaches the view as an empty string.
     */
    private fun loadAccountFirstName() {
        val d = accountRepository.getAccountDetails().map(FirstNameMapper).subscribeOnIO()
            .observeOnMain()
            .subscribe(FunctionConsumer { view.showFirstName(it) }, FunctionConsumer(AccountErrorLogger))
        d.addTo(disposables)
    }

    /**
     *  This is used if a method should only be executed when the [AppFeatures.tapToGo] field is true
     */
    private fun invokeWhenEnabled(action: () -> Unit) {
        // Takes only the first features value; an empty stream errors via firstOrError and is
        // logged. A false value is dropped by the filter, so the action is skipped without error.
        // With no scheduler calls, the action runs on the thread where the features stream emits.
        val d = appFeaturesRepository.getAppFeatures().firstOrError().map(FeatureEnabledMapper).filter(BooleanFilter)
            .subscribe(
                FunctionConsumer { action.invoke() },
                FunctionConsumer(FeatureErrorLogger)
            )
        d.addTo(disposables)
    }

    /**
     * Passes only true values.
     */
    private object BooleanFilter : Predicate<Boolean> {
        override fun test(t: Boolean) = t
    }

    private object FirstNameMapper : Function<AccountDetails, String> {
        override fun apply(t: AccountDetails): String {
            return t.firstName.orEmpty()
        }
    }

    private object FeatureEnabledMapper : Function<AppFeatures, Boolean> {
        override fun apply(t: AppFeatures): Boolean {
            return t.tapToGo
        }
    }

    /**
     * Each error logger only logs through Timber; there is one per stream so each subscribe call
     * names its own handler.
     */
    private object NfcErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * Logs at info level, while the account sync action logs at debug level.
     */
    private object NfcSetupLogAction : Action {
        override fun run() {
            Timber.i("Nfc setup completed")
        }
    }

    private object AccountSyncLogAction : Action {
        override fun run() {
            Timber.d("account status synced")
        }
    }

    private object AccountSyncErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    private object AccountErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    private object AppFeaturesErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    private object TransactionErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    private object FeatureErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }
}
