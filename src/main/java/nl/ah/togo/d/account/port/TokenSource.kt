/*
 * Port that supplies a token asynchronously as a Single.
 */
package nl.ah.togo.d.account.port

import io.reactivex.Single

interface TokenSource {
    fun getToken(): Single<String>
}
