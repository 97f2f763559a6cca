/*
 * Exception for registering an account that is already in use, wrapping the cause.
 */
package nl.ah.togo.domain.account.error

class AccountInUseError(cause: Throwable) :
    Exception("The account being registered was already in use", cause)
