/*
 * Dagger module that supplies the CardSection binding.
 */
package nl.ah.togo.presentation.cardnumber.di

import dagger.Module
import dagger.Provides
import nl.ah.togo.loyalty.AccountStatusSource
import nl.ah.togo.cardstatus2.CardStatusFetcherFlagged
import nl.ah.togo.presentation.error.ErrorPresenter
import nl.ah.togo.presentation.profile.card.CardSection
import nl.ah.togo.presentation.profile.card.CardStatusPresenterImpl
import nl.ah.togo.presentation.profile.card.CardStatusTracker
import nl.ah.togo.presentation.profile.card.CardStatusView
import nl.ah.togo.presentation.profile.card.ProfileCardNavigator
import nl.ah.togo.presentation.support.SupportNavigator

@Module
class CardNumberModule {

    /**
     * Builds a CardStatusPresenterImpl from the injected collaborators, although the method is
     * named for a card number presenter. Arguments follow the constructor's order, with tracker
     * before navigator, and not the order of this method's parameters. Because the return type is
     * CardSection, callers see only that interface.
     */
    @Provides
    fun createCardNumberPresenter(view: CardStatusView,
                                  navigator: ProfileCardNavigator,
                                  supportNavigator: SupportNavigator,
                                  tracker: CardStatusTracker,
                                  errorPresenter: ErrorPresenter,
                                  accountStatusSource: AccountStatusSource,
                                  cardStatusFetcher: CardStatusFetcherFlagged
           ): CardSection = CardStatusPresenterImpl(view, tracker, navigator, supportNavigator, errorPresenter, accountStatusSource, cardStatusFetcher)
}
