/*
 * Dagger module that binds the unblock presenter.
 */
package nl.ah.togo.presentation.unblock.di

import dagger.Module
import dagger.Provides
import nl.ah.togo.cardstatus2.CardStatusFetcherUnflagged
import nl.ah.togo.presentation.unblock.UnblockCardAnalyticsImpl
import nl.ah.togo.presentation.unblock.UnblockCardPresenter
import nl.ah.togo.presentation.unblock.UnblockCardPresenterImpl
import nl.ah.togo.presentation.unblock.UnblockCardView
import nl.ah.togo.presentation.support.SupportNavigatorImpl

@Module
class UnblockCardModule {

    /**
     * Takes the concrete UnblockCardAnalyticsImpl and SupportNavigatorImpl, so both must be
     * injectable themselves. The presenter constructor widens them to their interfaces.
     */
    @Provides
    fun createUnblockCardPresenter(view: UnblockCardView,
                                   analytics: UnblockCardAnalyticsImpl,
                                   cardStatusRepository: CardStatusFetcherUnflagged,
                                   support: SupportNavigatorImpl
    ): UnblockCardPresenter =

            UnblockCardPresenterImpl(view, analytics, cardStatusRepository, support)
}
