/*
 * Exception with a fixed message, for a device that should be logged in but is not.
 */
package nl.ah.togo.data.account.network.error

class NotLoggedInException : Exception {

    constructor() : super("Device is not logged in, while it should be")
}
