/*
 * Four tap modes read from and added to the tap mode store.
 */
package nl.ah.togo.domain.explanation2

enum class TapMode {

    TAPPING,
    UNTAPPING,
    CHECKING,
    NFC
}
