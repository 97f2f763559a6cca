/*
 * Wraps a lower-level failure as an exception for a failed user login.
 */
package nl.ah.togo.domain.account.error

class LoginFailedError(cause: Throwable) : Exception("User login failed", cause)
