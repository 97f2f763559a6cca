/*
 * Turns network call errors into domain errors: IOExceptions become ConnectivityError, and
 * HttpExceptions for which isServerError() is true become ServerError.
 */
package nl.ah.togo.data.network.support

import nl.ah.togo.base.util.isServerError
import nl.ah.togo.domain.model.ConnectivityError
import nl.ah.togo.domain.model.ServerError
import retrofit2.HttpException
import java.io.IOException

class NetworkErrorMapper {

    fun mapError(e: Throwable): Throwable = when (e) {
        is IOException -> {
            ConnectivityError(e)
        }
        is HttpException -> {
            if (e.isServerError()) {
                ServerError(e)
            } else {
                // Other HTTP errors and all other throwables are returned unchanged, not wrapped.
                e
            }
        }
        else -> e
    }
}
