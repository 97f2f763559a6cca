/*
 * Shows one personalised offer in a dialog and acts as the view for an injected
 * OfferDetailsPresenter, which drives it through loading, error, details and rating callbacks. The
 * offer id goes into the fragment arguments in newInstance and is read back through getOfferId.
 * Dependencies are injected in onAttach. The presenter is started once the view exists and is
 * stopped and destroyed when the view goes, so its callbacks, which write to the synthetic views,
 * rely on arriving between those points. Like, dislike and reload clicks go to the presenter,
 * while both close buttons just dismiss the dialog.
 */
package nl.ah.togo.presentation.promotion.personalised.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_personalised_offer.*
import nl.ah.togo.R
import nl.ah.togo.offers.model.DiscountType
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.offerdetails.view.OfferDetailsPresenter
import nl.ah.togo.presentation.offerdetails.view.OfferDetailsView
import nl.ah.togo.presentation.offerdetails.view.OfferIdProvider
import nl.ah.togo.presentation.promotion.model.OfferDetailsViewModel

/**
 * Dialog showing a personalised offer, on which the user can give like or dislike feedback.
 */
class PersonalisedOfferFragment : DialogFragment(), OfferIdProvider, OfferDetailsView, ErrorView2 {

    /**
     * Set by injection in onAttach and used from onViewCreated until onDestroyView, so it must not
     * be read before attach.
     */
    @Inject
    lateinit var presenter: OfferDetailsPresenter
    /**
     * Image loader passed to the product views so they can load their image URLs.
     */
    @Inject
    lateinit var picasso: Picasso

    /**
     * newInstance puts the id into the arguments bundle, which the framework keeps when it
     * recreates the fragment, unlike a constructor parameter.
     */
    companion object Factory {
        private const val OFFER_ID_KEY = "EVENT_ID_EXTRA"

        fun newInstance(eventId: String): PersonalisedOfferFragment {
            val fragment = PersonalisedOfferFragment()
            fragment.arguments = Bundle().apply { putString(OFFER_ID_KEY, eventId) }
            return fragment
        }
    }

    /**
     * Null when the fragment was created without arguments, that is, not through newInstance.
     */
    override fun getOfferId(): String? = arguments?.getString(OFFER_ID_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_personalised_offer, container, false)

    /**
     * Clears the window background so only what the inflated layout draws is visible around the
     * content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    /**
     * Injection runs before super.onAttach so both fields are set before any later callback can
     * use them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Pairs with start in onViewCreated, so the presenter's life is tied to the view rather than
     * to the fragment.
     */
    override fun onDestroyView() {
        presenter.stop()
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started before the listeners are set; clicks arrive only after this method returns, so
        // the presenter is already running when one does.
        presenter.start()
        personalisedOfferLikeButton.setOnClickListener { presenter.onLikeClick() }
        personalisedOfferDislikeButton.setOnClickListener { presenter.onDislikeClick() }
        personalisedOfferCloseButton.setOnClickListener { dismiss() }
        personalisedOfferErrorView.onReloadClick = { presenter.reload() }
        personalisedOfferExpiredCloseButton.setOnClickListener { dismiss() }
    }

    /**
     * Swaps the prompt and both buttons for the rated text, and nothing in this class makes them
     * visible again on the same view.
     */
    override fun showRatingProgress() {
        arrayOf<View>(
            personalisedOfferFeedbackTextView,
            personalisedOfferLikeButton,
            personalisedOfferDislikeButton
        ).forEach {
            it.visibility = View.GONE
        }
        personalisedOfferRatedTextView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        // Resets the top image to its empty variant while loading; only showOfferDetails sets the
        // full one, and hideLoading leaves the image as it is.
        personalisedOfferTopSectionImage.setImageResource(R.drawable.bg_personalized_offer_top_section_empty)
        personalisedOfferLoadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        personalisedOfferLoadingView.visibility = View.GONE
    }

    /**
     * All three error kinds go through here, so each one also resets the top image to its empty
     * variant.
     */
    private fun showError(errorState: ErrorView.ErrorState) {
        personalisedOfferTopSectionImage.setImageResource(R.drawable.bg_personalized_offer_top_section_empty)
        personalisedOfferErrorView.showError(errorState)
    }

    override fun showServerError() {
        showError(ErrorView.ErrorState.SERVER)
    }

    override fun showGenericError() {
        showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showConnectivityError() {
        showError(ErrorView.ErrorState.CONNECTION)
    }

    /**
     * Only hides the error view; the reload itself is started from the error view's reload click.
     */
    override fun showRetry() {
        personalisedOfferErrorView.hide()
    }

    override fun showOfferDetails(model: OfferDetailsViewModel) {
        personalisedOfferTopSectionImage.setImageResource(R.drawable.bg_personalised_offer_top_section)
        with(model) {
            bindValidity(isExpired, eventId)
            personalisedOfferTitle.text = imageUrl
            bindSubtitle(description, isExpired)
            bindProducts(this)
            bindProductPrices(this)
            // Both branches set both views, so binding a live offer after an expired one brings
            // the feedback controls back.
            if (isExpired) {
                personalisedOfferFeedbackContainer.visibility = View.GONE
                personalisedOfferExpiredCloseButton.visibility = View.VISIBLE
            } else {
                personalisedOfferFeedbackContainer.visibility = View.VISIBLE
                personalisedOfferExpiredCloseButton.visibility = View.GONE
            }
        }
    }

    private fun bindSubtitle(subtitle: String?, expired: Boolean) {
        // A non-expired offer with a null description gets null text, which a TextView shows as
        // empty.
        if (!expired)
            personalisedOfferSubtitle.text = subtitle
        else
            personalisedOfferSubtitle.setText(R.string.personalized_offer_expired_body)
    }

    private fun bindProducts(model: OfferDetailsViewModel) {
        val hasOneProduct = model.isSingleProduct
        if (hasOneProduct) {
            personalisedOfferSingleProduct.visibility = View.VISIBLE
            personalisedOfferDoubleProductContainer.visibility = View.GONE

            // A null URL list and an empty one both pass null to showImage.
            personalisedOfferSingleProduct.showImage(model.productImageUrls?.firstOrNull(), picasso)
        } else {
            personalisedOfferSingleProduct.visibility = View.GONE
            personalisedOfferDoubleProductContainer.visibility = View.VISIBLE

            personalisedOfferFirstProduct.showImage(model.productImageUrls?.firstOrNull(), picasso)
            // getOrNull gives null when fewer than two URLs exist. For example, a list of one URL
            // fills the first product and passes null for the second.
            personalisedOfferSecondProduct.showImage(model.productImageUrls?.getOrNull(1), picasso)
        }
    }

    private fun bindValidity(isExpired: Boolean, eventId: String?) {
        // Order matters: an expired offer shows the expired tag even when eventId is set, and the
        // tag is hidden only when neither holds. Both show calls make the view visible again after
        // an earlier hide.
        when {
            isExpired -> {
                personalisedOfferValidityTextView.showExpiredTag()
            }
            eventId != null -> {
                personalisedOfferValidityTextView.showExpirationTag(eventId)
            }
            else -> {
                personalisedOfferValidityTextView.visibility = View.GONE
            }
        }
    }

    // Prices are shown on the single product, or on the second product of a pair.
    private fun bindProductPrices(model: OfferDetailsViewModel) {
        with(model) {
            // Both price targets are bound whichever product layout bindProducts made visible.
            when (offerType) {
                DiscountType.PERCENTAGE_DISCOUNT -> {
                    personalisedOfferSingleProduct.showPercentagePrice(model.value)
                    personalisedOfferSecondProduct.showPercentagePrice(model.value)
                }
                DiscountType.FIXED_PRICE -> {
                    // When the model has no title, the combi text is hidden.
                    personalisedOfferSingleProduct.showFixedPrice(model.value, model.title == null)
                    personalisedOfferSecondProduct.showFixedPrice(model.value, model.title == null)
                }
                DiscountType.FIXED_DISCOUNT -> {
                    personalisedOfferSingleProduct.showFixedDiscountPrice(model.value)
                    personalisedOfferSecondProduct.showFixedDiscountPrice(model.value)
                }
                // Without an offer type, the price views keep whatever they showed before.
                null -> Unit
            }
        }
    }
}
