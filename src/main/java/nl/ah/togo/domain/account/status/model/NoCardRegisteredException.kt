/*
 * Exception for an account that has no card assigned to it.
 */
package nl.ah.togo.domain.account.status.model

class NoCardRegisteredException : Exception("account has no card assigned")
