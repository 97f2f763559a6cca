/*
 * Throwable with a fixed message, signalling that tap to go is off.
 */
package nl.ah.togo.features.model

class TapToGoDisabledException: Throwable("This feature requires tap to go to be enabled")
