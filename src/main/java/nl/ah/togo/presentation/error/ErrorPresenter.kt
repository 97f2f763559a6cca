/*
 * Maps a thrown error to one of the view's three error screens, and passes retry requests straight
 * to the view.
 */
package nl.ah.togo.presentation.error

import nl.ah.togo.domain.model.ConnectivityError
import nl.ah.togo.domain.model.ServerError
import nl.ah.togo.presentation.error.view.ErrorView2

class ErrorPresenter(
    private val view: ErrorView2
) {
    fun handleError(e: Throwable) {
        // Subclasses of either domain error also match here; any other throwable falls through to
        // the generic screen.
        when (e) {
            is ConnectivityError -> view.showConnectivityError()
            is ServerError -> view.showServerError()
            else -> view.showGenericError()
        }
    }

    fun retry() {
        view.showRetry()
    }
}
