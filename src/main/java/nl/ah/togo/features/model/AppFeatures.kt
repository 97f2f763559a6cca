/*
 * Immutable pair of feature switches for tap to go and NFC.
 */
package nl.ah.togo.features.model

data class AppFeatures(val tapToGo: Boolean, val nfc: Boolean)
