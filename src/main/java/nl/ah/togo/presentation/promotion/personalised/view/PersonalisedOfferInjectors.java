/*
 * Two static setters for PersonalisedOfferFragment: one stores the Picasso instance in picasso,
 * the other stores an OfferDetailsPresenter in presenter.
 */
package nl.ah.togo.presentation.promotion.personalised.view;

import com.squareup.picasso.Picasso;

import nl.ah.togo.presentation.offerdetails.view.OfferDetailsPresenter;

public final class PersonalisedOfferInjectors {
	public static void injectPicasso(PersonalisedOfferFragment instance, Picasso picasso) {
		instance.picasso = picasso;
	}

	public static void injectImageLoader(PersonalisedOfferFragment instance, OfferDetailsPresenter imageLoader) {
		instance.presenter = imageLoader;
	}
}
