/*
 * Three states the bank repository's selected-bank stream can emit.
 */
package nl.ah.togo.domain.card.bank.model

enum class BankConnectionState {
    OPEN, SUCCESS, FAILED
}
