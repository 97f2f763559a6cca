/*
 * Wraps a server-side failure as an exception and keeps its cause.
 */
package nl.ah.togo.domain.model

class ServerError(cause: Throwable) :
    Exception("An error in the server caused an exception", cause)
