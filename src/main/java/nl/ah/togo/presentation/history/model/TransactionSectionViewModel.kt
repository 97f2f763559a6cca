/*
 * Groups transaction rows under a header; both fields can be null.
 */
package nl.ah.togo.presentation.history.model

data class TransactionSectionViewModel(
    val headerText: String?,
    val transactions: List<TransactionViewModel>?
)
