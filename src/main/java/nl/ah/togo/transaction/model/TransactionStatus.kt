/*
 * Payment states a Transaction can carry; the repository drops UNKNOWN ones.
 */
package nl.ah.togo.transaction.model

enum class TransactionStatus {
    PAID,
    NOT_PAID,
    IN_PAYMENT,
    FREE,
    UNKNOWN
}
