/*
 * Hosts the main screen: a date and greeting header, a stamp-card list, offers, a cart button and
 * a bottom sheet into which feature screens (cart, transaction history, profile) are swapped. User
 * taps and launch intents are forwarded to injected presenters, which call back through the
 * HomeView and StampCardView methods to update views or open screens. showScreen and onBackPressed
 * share currentScreenTag, the tag of the fragment placed in the sheet, while BottomSheetController
 * tracks whether the sheet is open. Screens must be opened through showScreen for back handling
 * and isCartFragmentShown to find them. The presenters are started and stopped in step with
 * onStart/onStop and onResume/onPause.
 */
package nl.ah.togo.presentation.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.stkent.amplify.k.a_2
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main_navigation.*
import nl.ah.togo.R
import nl.ah.togo.base.util.hideKeyboard
import nl.ah.togo.base.util.onNextLayout
import nl.ah.togo.cart.model.ShoppingCartMessage
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.presentation.cart.view.CartFragment
import nl.ah.togo.presentation.feedback.ReviewPromptHandler
import nl.ah.togo.presentation.history.model.TransactionViewModel
import nl.ah.togo.presentation.home.HomePresenter
import nl.ah.togo.presentation.home.HomeTracker
import nl.ah.togo.presentation.home.HomeView
import nl.ah.togo.presentation.personalisedoffer.OfferCallback
import nl.ah.togo.presentation.stampcard.StampCardPresenterActions
import nl.ah.togo.presentation.stampcard.StampCardView
import nl.ah.togo.presentation.stampcard.model.StampCardViewModel
import nl.ah.togo.presentation.main.loyaltycard.LoyaltyCardFragment
import nl.ah.togo.presentation.main.promotion.list.PromotionListView
import nl.ah.togo.presentation.main.stampcard.view.ConfettiLauncher
import nl.ah.togo.presentation.main.stampcard.view.StampCardAdapter
import nl.ah.togo.presentation.main.stampcard.view.StampCardsListLoadingView
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationFragment
import nl.ah.togo.presentation.transactions.TransactionHistoryFragment

class MainNavigationActivity : DaggerAppCompatActivity(), HomeView, StampCardView, LifecycleObserver {

    /**
     * Tag of the fragment currently in the sheet. It is set by showScreen and reset to null by
     * clearCurrentScreen. Null means back presses fall through to the sheet controller or the
     * default handling.
     */
    private var currentScreenTag: String? = null

    private val confettiController by lazy {
        ConfettiLauncher(mainNavigationConfetti)
    }

    /**
     * Built on first access in setupStampCardList; showStampCards later replaces its items.
     */
    private val stampCardsAdapter by lazy {
        StampCardAdapter()
    }

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var onScreenOpened: HomeTracker

    @Inject
    lateinit var stampCardsPresenter: StampCardPresenterActions

    @Inject
    lateinit var promotionPresenter: OfferCallback

    @Inject
    lateinit var promotionListView: PromotionListView

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var mainNavigationAnimator: BottomSheetController

    @Inject
    lateinit var mainNavigationRefreshView: NavigationHideController

    /**
     * Builds launch intents. The action constants are the ones handleIntent dispatches on, and
     * OPEN_TRANSACTION_EXTRA and EVENT_ID_EXTRA carry the payloads for their actions.
     */
    companion object IntentFactory {

        const val OPEN_TRANSACTION_HISTORY = "OPEN_TRANSACTION_HISTORY"
        const val OPEN_TRANSACTION = "OPEN_TRANSACTION"
        const val OPEN_TRANSACTION_EXTRA = "OPEN_TRANSACTION_EXTRA"
        const val OPEN_CART_ACTION = "OPEN_CART_ACTION"
        const val OPEN_PERSONALISED_OFFER_ACTION = "OPEN_PERSONALISED_OFFER_ACTION"
        const val EVENT_ID_EXTRA = "EVENT_ID_EXTRA"

        fun newIntent(context: Context) = Intent(context, MainNavigationActivity::class.java)

        fun createIntent(context: Context) = newIntent(context)

        /**
         * Launching with this intent makes handleIntent call presenter.onFeatureEnabled.
         */
        fun cartIntent(context: Context) =
            newIntent(context).apply { action = OPEN_CART_ACTION }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_navigation)

        // The loyalty card panel's body: the card number and its barcode.
        if (savedInstanceState == null) {
            // Added only on first creation. After recreation the fragment manager restores the
            // fragment itself, so adding it again would put a second copy into the container.
            supportFragmentManager.beginTransaction()
                .add(R.id.mainNavigationLoyaltyCardFragmentContainer, LoyaltyCardFragment()).commit()
        }

        mainNavigationAnimator.setup()

        // promotionListView observes this activity's lifecycle, so it receives lifecycle events
        // without explicit calls from here.
        lifecycle.addObserver(promotionListView)

        setupStampCardList()

        // The date and the launch intent are handled inside the onNextLayout block rather than
        // directly in onCreate, so any presenter callbacks they trigger, such as opening a screen,
        // run from there.
        onNextLayout {
            presenter.showCurrentDate()
            handleIntent(intent)
        }

        initReviewPrompt(savedInstanceState)

        mainNavigationSupportButton.setOnClickListener {
            presenter.onFaqClicked()
        }

        bindClickListeners()

        // Each view gets its own provider instance; both are clipped to the same inset rounded
        // rectangle.
        mainNavigationLoyaltyCardInToolbar.outlineProvider = LoyaltyCardOutlineProvider(this)
        mainNavigationLoyaltyCardForAnimation.outlineProvider = LoyaltyCardOutlineProvider(this)

        // Whenever the sheet is hidden, stamp cards and offers are reloaded, the same pair the
        // swipe refresh triggers.
        mainNavigationAnimator.setOnHiddenCallback {
            stampCardsPresenter.refresh()
            promotionListView.refreshOffers()
        }
    }

    /**
     * Collapses the sheet and forgets the tracked screen. This method does not remove the
     * fragment; it stays in the container until showScreen replaces it.
     */
    private fun clearCurrentScreen() {
        mainNavigationAnimator.collapseSheet()
        currentScreenTag = null
    }

    /**
     * Ends the loading state: it hides the loading view, then clears the loading message if that
     * message is still showing.
     */
    private fun hideStampCardsLoading() {
        mainNavigationStampCardsLoadingView.visibility = View.GONE
        updateEmptyMessage()
    }

    /**
     * Maps an intent action to a presenter call, and unknown or null actions do nothing. For
     * example, an intent from cartIntent carries OPEN_CART_ACTION and ends in
     * presenter.onFeatureEnabled.
     */
    private fun handleIntent(intent: Intent) = when (intent.action) {
        OPEN_TRANSACTION_HISTORY -> presenter.onFeatureDisabled()
        OPEN_TRANSACTION -> presenter.onTransactionClicked(intent.getParcelableExtra(OPEN_TRANSACTION_EXTRA))
        OPEN_CART_ACTION -> presenter.onFeatureEnabled()
        OPEN_PERSONALISED_OFFER_ACTION -> openPromotion(intent.getStringExtra(EVENT_ID_EXTRA))
        else -> {}
    }

    private fun updateEmptyMessage() {
        // Hides the message only when the loading message is showing. In
        // every other case the message is left as it is.
        if (messageView.loadingIsShown) {
            messageView.hide()
        }
    }

    /**
     * The attributes must be assigned back to the window for the new brightness to apply; changing
     * the returned object alone is not enough.
     */
    private fun brightenScreen() {
        window.attributes = window.attributes.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }
    }

    private fun bindClickListeners() {
        barcodeFab.setOnClickListener { presenter.onBarcodeClicked() }
        cartButton.setOnClickListener { presenter.onBasketClicked() }
        profileFab.setOnClickListener { presenter.onProfileClicked() }
        orderFab.setOnClickListener { presenter.onOrderHistoryClicked() }

        refreshButton.setOnClickListener { presenter.onCloseBarcodeClicked() }
        navigationDragCaret.setOnClickListener { collapseCartAnimation() }

        mainNavigationTapLandingPageButton.setOnClickListener { presenter.onTapToGoClicked() }

        mainNavigationLoyaltyCardInToolbar.setOnClickListener { presenter.onTapOnCardClicked() }

        // markPending is called before the reload starts. The spinner stays on until
        // stopRefreshing is called.
        mainNavigationSwipeRefreshLayout.setOnRefreshListener {
            mainNavigationRefreshView.markPending()
            stampCardsPresenter.refresh()
            promotionListView.refreshOffers()
        }
    }

    private fun initReviewPrompt(savedInstanceState: Bundle?) {
        // The right side runs only when savedInstanceState is null, so this runs on first creation
        // and not after recreation.
        savedInstanceState ?: a_2.g().k(ReviewPromptHandler(this))
    }

    private fun setupStampCardList() {
        mainNavigationStampCardRecyclerView.layoutManager =
            LinearLayoutManager(mainNavigationStampCardRecyclerView.context, RecyclerView.VERTICAL, false)
        mainNavigationStampCardRecyclerView.adapter = stampCardsAdapter
    }

    /**
     * True only when a fragment tagged with CartFragment's simple name (the tag showScreen gives
     * it) is visible and the sheet is open. A cart fragment left in a collapsed sheet counts as
     * not shown.
     */
    private fun isCartFragmentShown(): Boolean {
        val cartFragment =
            supportFragmentManager.findFragmentByTag(CartFragment::class.java.simpleName)
        return cartFragment?.isVisible == true && mainNavigationAnimator.isOpen()
    }

    /**
     * A tap on the drag caret does nothing unless the controller reports that navigation is
     * hidden.
     */
    private fun collapseCartAnimation() {
        if (mainNavigationAnimator.isHidingNavigation()) {
            mainNavigationAnimator.onSheetHidden()
        }
    }

    /**
     * The screen-on flags are set once the window is attached, and this class never clears them.
     */
    override fun onAttachedToWindow() {
        keepScreenOn()
    }

    /**
     * A new intent for the running activity is handled at once, not deferred to layout. setIntent
     * is not called here, so getIntent still returns the earlier intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The tag is the fragment's simple class name, e.g. "CartFragment" for CartFragment(), which
     * is how isCartFragmentShown and onBackPressed find it again. replace drops whatever screen
     * was in the container before the sheet is expanded.
     */
    private fun showScreen(fragment: Fragment) {
        val tag = fragment::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainNavigationFragmentContainer, fragment, tag)
        transaction.commit()
        mainNavigationAnimator.expandSheet()
        currentScreenTag = tag
    }

    private fun restoreBrightness() {
        window.attributes = window.attributes.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }

    private fun keepScreenOn() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    /**
     * Back goes first to the tracked screen. Its child back stack is popped if possible; if state
     * is already saved or nothing can be popped, the sheet is collapsed and the tag cleared.
     * Either way, handling stops there. Only when no screen is tracked does it hide the navigation
     * sheet, or else fall to the default handling.
     */
    override fun onBackPressed() {
        hideKeyboard()
        currentScreenTag?.let { screenTag ->
            supportFragmentManager.findFragmentByTag(screenTag)
                ?.let { screenFragment ->
                    if (screenFragment.childFragmentManager.isStateSaved || !screenFragment.childFragmentManager.popBackStackImmediate()) {
                        clearCurrentScreen()
                    }
                    return
                }
        }

        if (mainNavigationAnimator.isHidingNavigation()) {
            mainNavigationAnimator.onSheetHidden()
        } else {
            super.onBackPressed()
        }
    }

    override fun showDate(date: String) {
        mainNavigationDateText.text = date
    }

    override fun refresh() {
        mainNavigationSupportButton.visibility = View.VISIBLE
        mainNavigationTapLandingPageButton.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        stampCardsPresenter.start()
    }


    /**
     * Called from handleIntent with the EVENT_ID_EXTRA value.
     */
    fun openPromotion(eventId: String) {
        promotionPresenter.onOffer(eventId)
    }

    /**
     * stampCardsPresenter runs from onStart to onStop, while the home presenter runs from onResume
     * to onPause, so it stops whenever the activity loses the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.onStart()
    }

    override fun showTransactionCount(totalPrice: Int, productsCount: Int) {
        cartButton.productsCount = productsCount
        cartButton.totalPrice = totalPrice
    }

    /**
     * The loading view is hidden before the new items are set.
     */
    override fun showStampCards(stampCards: List<StampCardViewModel>) {
        hideStampCardsLoading()
        stampCardsAdapter.items = stampCards
        mainNavigationStampCardRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Unlike showTransactionCount, this sets totalPrice to null rather than to a number.
     */
    override fun showNoTransactions() {
        cartButton.productsCount = 0
        cartButton.totalPrice = null
    }

    override fun showFeatureEnabled() {
        if (!isCartFragmentShown()) {
            showScreen(CartFragment())
        }
    }

    override fun onPause() {
        presenter.onStop()
        super.onPause()
    }

    override fun onStop() {
        stampCardsPresenter.stop()
        super.onStop()
    }

    /**
     * Only the loading view's state changes here; its visibility is left as earlier calls set it.
     * After showStampCards, for example, it stays GONE.
     */
    override fun showError() {
        mainNavigationStampCardRecyclerView.visibility = View.GONE
        mainNavigationStampCardsLoadingView.setLoadingState(StampCardsListLoadingView.LoadingState.IDLE)
        updateEmptyMessage()
    }

    /**
     * When the message is null, every text and colour field of the IconMessage is null as well.
     */
    override fun showWarning(shoppingCartMessage: ShoppingCartMessage?) {
        messageView.showPersistent(
                IconMessage(
                        R.drawable.ic_message_stop,
                        shoppingCartMessage?.bodyText,
                        shoppingCartMessage?.acknowledgeText,
                        shoppingCartMessage?.colorHex
                ), forceOverride = true
        )
    }

    /**
     * The controller always receives the new state, but the cart button is shown or hidden only
     * while the sheet is closed; while the sheet is open, the button is left as it is.
     */
    override fun setBarcodeEnabled(isEnabled: Boolean) {
        mainNavigationAnimator.setCartEnabled(isEnabled)
        if (!mainNavigationAnimator.isOpen()) {
            if (isEnabled) {
                cartButton.show()
            } else {
                cartButton.hide()
            }
        }
    }

    /**
     * Paired with hideBarcode, which restores brightness and hides the sheet again.
     */
    override fun showBarcode() {
        brightenScreen()
        (supportFragmentManager.findFragmentById(R.id.mainNavigationLoyaltyCardFragmentContainer)
                as? LoyaltyCardFragment)?.presenter?.refresh()
        // Reached even when the container holds no LoyaltyCardFragment, since the safe cast then
        // just skips the refresh.
        mainNavigationAnimator.onSheetRevealed()
    }

    override fun hideBarcode() {
        restoreBrightness()
        mainNavigationAnimator.onSheetHidden()
    }

    /**
     * Same pattern as setBarcodeEnabled, applied to orderFab.
     */
    override fun setCardEnabled(isEnabled: Boolean) {
        mainNavigationAnimator.setFabEnabled(isEnabled)
        if (!mainNavigationAnimator.isOpen()) {
            if (isEnabled) {
                orderFab.show()
            } else {
                orderFab.hide()
            }
        }
    }

    /**
     * The new intent is stored with setIntent, so getIntent returns this action and transaction
     * instead of the launch intent before the history screen is opened.
     */
    override fun showTransaction(transactionViewModel: TransactionViewModel) {
        val intent = Intent().apply {
            action = OPEN_TRANSACTION
            putExtra(OPEN_TRANSACTION_EXTRA, transactionViewModel)
        }
        setIntent(intent)
        showScreen(TransactionHistoryFragment())
    }

    override fun showSetupPrompt() {
        showScreen(ProfileNavigationFragment())
    }

    override fun showFeatureDisabled() {
        showScreen(TransactionHistoryFragment())
    }

    /**
     * Counterpart of showStampCards and showError: the list is hidden while loading, and the
     * message shown here is the one updateEmptyMessage later hides.
     */
    override fun showLoading() {
        mainNavigationStampCardRecyclerView.visibility = View.GONE
        mainNavigationStampCardsLoadingView.setLoadingState(StampCardsListLoadingView.LoadingState.LOADING)
        messageView.showLoading(R.string.stamp_card_loading_message)
    }

    /**
     * Turns off the spinner started by the swipe gesture; this class never calls it itself.
     */
    fun stopRefreshing() {
        mainNavigationSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Opposite of refresh: the support and landing-page buttons swap visibility.
     */
    override fun showInactiveState() {
        mainNavigationSupportButton.visibility = View.GONE
        mainNavigationTapLandingPageButton.visibility = View.VISIBLE
    }

    override fun showFirstName(name: String) {
        mainNavigationGreetingText.text = getString(R.string.main_greeting_first_name, name)
    }
}
