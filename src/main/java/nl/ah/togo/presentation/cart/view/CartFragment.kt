/*
 * Shows the cart screen as the view side of CartPresenter. It inflates the layout, wires buttons
 * and pull-to-refresh to the presenter, starts a cart-and-account refresh when the view is
 * created, and renders whatever the presenter pushes back through the CartView methods. Views are
 * reached through findCachedView, a per-id map that onDestroyView clears, so a recreated view is
 * looked up again. A countdown is kept as an absolute target time in countdownTarget:
 * showItemCount starts a one-second CountdownTimer toward it, onPause cancels it and onResume
 * rebuilds it. When the target is reached the countdown text is hidden and the presenter reloads
 * the cart.
 */
package nl.ah.togo.presentation.cart.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.DaggerFragment
import nl.ah.togo.R
import nl.ah.togo.base.util.setTypefaceSpan
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.basket.BasketEventListener
import nl.ah.togo.presentation.basket.CartPresenter
import nl.ah.togo.presentation.basket.CartView
import nl.ah.togo.presentation.cart.model.CartStampsViewModel
import nl.ah.togo.presentation.cart.model.CartSummaryViewModel
import nl.ah.togo.presentation.cart.model.ProductViewModel
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.profile.card.CardStatus
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationFragment
import org.joda.time.DateTime
import org.joda.time.Minutes
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil

class CartFragment : DaggerFragment(), CartView {

    /**
     * Receives the click, refresh and reload requests from this fragment.
     */
    @Inject
    lateinit var cartPresenter: CartPresenter

    /**
     * Used only by the back button, to record the close click.
     */
    @Inject
    lateinit var tracker: BasketEventListener

    /**
     * Created on first access; the same instance is attached to the list in setupRecyclerView and
     * fed by showProducts.
     */
    private val productAdapter by lazy { ProductAdapter() }

    /**
     * The running timer, if any; replaced by each showItemCount and cancelled on pause and when
     * the view is destroyed.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * End time in epoch milliseconds, compared against DateTime.now().millis; null when no
     * countdown is pending. Kept apart from the timer so onResume can rebuild the countdown.
     */
    private var countdownTarget: Long? = null

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list and refresh listener are set up before refreshCartAndAccount, so results pushed
        // back by the presenter find the adapter already attached.
        setupRecyclerView()
        (findCachedView(R.id.cartErrorView) as ErrorView).onReloadClick = { cartPresenter.reloadCartAfterUpdate() }

        // Starts the first load; the presenter answers through the CartView methods below.
        cartPresenter.refreshCartAndAccount()

        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Remaining time is recomputed from the absolute target, so time spent paused is counted.
        // A target passed meanwhile hides the text and triggers reloadCart, as onFinish would have.
        countdownTarget?.let { if (it > DateTime.now().millis) showItemCount(it) else countDownTimer?.onFinish() }
    }

    /**
     * Stops ticking while paused, but countdownTarget is kept so onResume can restart from the
     * time that is left.
     */
    override fun onPause() {
        countDownTimer?.cancel()
        super.onPause()
    }

    /**
     * Cancelling the timer keeps onFinish from calling reloadCart against a destroyed view.
     * Clearing the cache matters because the cached views belong to the old view; after a new
     * onCreateView they are looked up fresh.
     */
    override fun onDestroyView() {
        cartPresenter.onDestroy()
        countDownTimer?.cancel()
        super.onDestroyView()
        viewCache?.clear()
    }

    private fun setupRecyclerView() {
        (findCachedView(R.id.cartProductList) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = productAdapter
            isNestedScrollingEnabled = false
        }

        (findCachedView(R.id.cartSwipRefreshLayout) as SwipeRefreshLayout).setOnRefreshListener { cartPresenter.reloadCartDetails() }
    }

    private fun setupClickListeners() {
        (findCachedView(R.id.cartBackButton) as FloatingActionButton).setOnClickListener { onBackClicked() }
        (findCachedView(R.id.cartActionButton) as FloatingActionButton).setOnClickListener { onServicePageClicked() }
        (findCachedView(R.id.cartButton) as Button).setOnClickListener { onHowItWorksClicked() }
        (findCachedView(R.id.cartClickableText) as TextView).setOnClickListener { onServicePageClicked() }
        // Replaces the listener set on the same button above
        (findCachedView(R.id.cartActionButton) as FloatingActionButton).setOnClickListener { onFaqClicked() }
    }

    /**
     * Records the close before handing off to the activity's back handling; while detached,
     * activity is null and only the tracking runs.
     */
    private fun onBackClicked() {
        tracker.trackCloseClick()

        activity?.onBackPressed()
    }

    private fun onFaqClicked() {
        cartPresenter.onFaqClicked()
    }

    private fun onServicePageClicked() {
        cartPresenter.onServicePageClicked()
    }

    private fun onHowItWorksClicked() {
        cartPresenter.onHowItWorksClicked()
    }

    override fun showStamps(stamps: List<CartStampsViewModel>) {
        (findCachedView(R.id.cartSummary) as CartSummaryView).stampsViewModels = stamps
    }

    override fun showProducts(products: List<ProductViewModel>) {
        // toMutableList hands over a new list, so later changes to the caller's list do not reach
        // the adapter. Rows are matched using ProductAdapter's id and equality checks.
        productAdapter.submitList(products.toMutableList())
    }

    /**
     * Replaces the main container's content with a ProfileNavigationFragment and puts the step on
     * the back stack, so back returns to the cart. The f@ label lets the inner apply refer to the
     * new fragment as this@f, because inside run and apply "this" is the manager and then the
     * transaction.
     */
    override fun openCardDetails() {
        ProfileNavigationFragment.newInstance(true).run f@{
            // Here javaClass is the new fragment's class, so the tag is
            // "ProfileNavigationFragment"; it names both the back-stack entry and the fragment.
            val tag = javaClass.simpleName

            this@CartFragment.fragmentManager?.run {
                beginTransaction()?.apply {
                    addToBackStack(tag)
                    replace(R.id.mainNavigationFragmentContainer, this@f, tag)
                    // Lets the commit go through even after the activity has saved its state,
                    // where commit would throw; the transaction can then be lost on restore.
                    commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Shows the cart container, hides the empty state and writes the shop name into the header,
     * with the name in bold.
     */
    override fun showError(shopName: String?) {
        (findCachedView(R.id.cartCartContainer) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.cartEmptyState) as ScrollView).visibility = View.GONE
        // Falls back to a fixed string when the presenter passes no shop name.
        val shopNameValue = (shopName ?: getString(R.string.cart_unknown_shop_name))

        (findCachedView(R.id.cartShopName) as TextView).text = SpannableStringBuilder(getString(R.string.cart_store_name, shopNameValue)).apply {
            // The bold span covers the first place the name occurs in the formatted text: a name
            // "Centrum" found at index 12 is bolded from 12 to 19.
            val start = indexOf(shopNameValue)
            setTypefaceSpan(context, R.font.hamburg_ah_bold, start, start + shopNameValue.length)
        }
    }

    override fun showLoading() {
        (findCachedView(R.id.cartLoadingView) as LoadingView).show()
    }

    override fun hideLoading() {
        (findCachedView(R.id.cartLoadingView) as LoadingView).hide()
    }

    /**
     * timeout is an absolute epoch-millisecond time, not a duration. With timeout 1,000,090,000
     * and now 1,000,000,000, the timer runs 90,000 ms. Any earlier timer is cancelled first, so
     * only one ticks at a time.
     */
    override fun showItemCount(timeout: Long) {
        countdownTarget = timeout
        val currentTime = DateTime.now().millis

        val remainingTime = timeout - currentTime

        countDownTimer?.cancel()

        if (remainingTime > 0) {
            (findCachedView(R.id.cartCountdownText) as TextView).visibility = View.VISIBLE
            countDownTimer = CountdownTimer(remainingTime).apply { start() }
        } else {
            // A target already in the past clears the countdown and hides the text without calling
            // reloadCart.
            countdownTarget = null
            (findCachedView(R.id.cartCountdownText) as TextView).visibility = View.GONE
        }
    }

    override fun hideStamps() {
        (findCachedView(R.id.cartErrorView) as ErrorView).showError(ErrorView.ErrorState.SERVER)
    }

    /**
     * Swaps the cart container for the empty state; showError does the reverse.
     */
    override fun hideProducts() {
        (findCachedView(R.id.cartCartContainer) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.cartEmptyState) as ScrollView).visibility = View.VISIBLE
    }

    override fun hideEmptyCart() {
        (findCachedView(R.id.cartErrorView) as ErrorView).hide()
    }

    override fun showCheckout() {
        (findCachedView(R.id.cartErrorView) as ErrorView).showError(ErrorView.ErrorState.UNKNOWN)
    }

    /**
     * hideCheckout and hideError drive the refresh spinner: hideError turns it on and hideCheckout
     * turns it off, which also ends a pull-to-refresh started by the user.
     */
    override fun hideCheckout() {
        (findCachedView(R.id.cartSwipRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
    }

    /**
     * Only these three statuses show a message; null and any other status leave the message view
     * as it is.
     */
    override fun showCardStatus(cardStatus: CardStatus?) {
        when (cardStatus) {
            CardStatus.BLOCKED -> showBlockedCardMessage()
            CardStatus.BLACKLISTED_CARD -> showBlockedMessage(R.string.card_details_card_blocked_item_view_message)
            CardStatus.BLACKLISTED_ACCOUNT -> showBlockedMessage(R.string.card_details_account_blocked_item_view_message)
            else -> {
            }
        }
    }

    private fun showBlockedMessage(@StringRes messageResId: Int) {
        // Nothing is shown while the fragment has no context.
        context?.let { fragmentContext ->
            (findCachedView(R.id.cartMessageView) as IconMessageView).run {
                showPersistent(IconMessage(
                        iconRes = R.drawable.ic_message_stop,
                        textRes = messageResId,
                        colorRes = R.color.tomato,
                        context = fragmentContext
                ), false)
            }
        }
    }

    private fun showBlockedCardMessage() {
        (findCachedView(R.id.cartMessageView) as IconMessageView).run {
            // The unblock button is routed straight to the presenter; this variant passes the
            // fragment's context through as it is.
            onButtonClick = cartPresenter::onUnblockCardClicked
            showPersistent(IconMessage(
                    iconRes = R.drawable.ic_message_stop,
                    textRes = R.string.cart_blocked_message,
                    buttonTextRes = R.string.cart_blocked_unblock,
                    context = this@CartFragment.context
            ), false)
        }
    }

    /**
     * Setting viewModel makes CartSummaryView render the summary; apply returns the view, so the
     * visibility is set on it as well.
     */
    override fun showSummary(summary: CartSummaryViewModel) {
        (findCachedView(R.id.cartSummary) as CartSummaryView).apply {
            viewModel = summary
        }.visibility = View.VISIBLE
    }

    override fun hideSummary() {
        (findCachedView(R.id.cartErrorView) as ErrorView).showError(ErrorView.ErrorState.CONNECTION)
    }

    override fun hideError() {
        (findCachedView(R.id.cartSwipRefreshLayout) as SwipeRefreshLayout).isRefreshing = true
    }

    // Looks views up once and keeps them by id; returns null while there is no view
    private fun findCachedView(id: Int) = viewCache.let { viewCache ->
        val map = viewCache ?: HashMap<Int, View?>().apply {
            this@CartFragment.viewCache = this
        }
        // A null from findViewById is stored, but because map[id] is then null the lookup runs
        // again next time. An id requested before the view exists is therefore found once it does.
        map[id] ?: view?.findViewById<View>(id).also { map[id] = it }
    }

    /**
     * Ticks once per second. It is an inner class so its callbacks can reach the fragment's views,
     * presenter and countdownTarget.
     */
    inner class CountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, TimeUnit.SECONDS.toMillis(1)) {

        override fun onFinish() {
            // Clearing the target stops onResume from restarting a countdown that has finished.
            countdownTarget = null
            (findCachedView(R.id.cartCountdownText) as TextView).visibility = View.GONE
            cartPresenter.reloadCart()
        }

        override fun onTick(millisUntilFinished: Long) {

            (findCachedView(R.id.cartCountdownText) as TextView).visibility = View.VISIBLE
            // Truncates toward zero: 59,999 ms gives 59 seconds.
            val timeUntilFinishedInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            val oneMinuteInSeconds: Long = Minutes.ONE.toStandardSeconds().seconds.toLong()

            // Below 60 seconds the text shows whole seconds. From 60 on it shows minutes rounded
            // up, so 61 s reads as 2 minutes and 120 s also as 2.
            if (timeUntilFinishedInSeconds < oneMinuteInSeconds) {
                // The same count picks the plural form and fills the format argument.
                val timeAsText = resources.getQuantityString(R.plurals.cart_countdown_timer_seconds,
                        timeUntilFinishedInSeconds.toInt(),
                        timeUntilFinishedInSeconds)

                showCountdownText(timeAsText)
            } else {
                val timeAsText = resources.getQuantityString(R.plurals.cart_countdown_timer_minutes,
                        ceil(timeUntilFinishedInSeconds / 60.0).toInt(),
                        ceil(timeUntilFinishedInSeconds / 60.0).toInt())

                showCountdownText(timeAsText)
            }
        }

        private fun showCountdownText(text: String) {
            (findCachedView(R.id.cartCountdownText) as TextView).text = SpannableStringBuilder(getString(R.string.cart_countdown_text, text)).apply {
                // Bolds the first occurrence of the time within the full sentence, as showError
                // does for the shop name.
                val start = indexOf(text)

                setTypefaceSpan(context, R.font.hamburg_ah_bold, start, start + text.length)
            }
        }
    }
}
