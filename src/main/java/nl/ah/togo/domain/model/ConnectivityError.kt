/*
 * Wraps a failure caused by connectivity problems, keeping the original cause.
 */
package nl.ah.togo.domain.model

class ConnectivityError(cause: Throwable) :
    Exception("An error occurred due to connectivity issues", cause)
