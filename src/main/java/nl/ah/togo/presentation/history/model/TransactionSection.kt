package nl.ah.togo.presentation.history.model

/**
 * One block of the order history: the header text and the transactions under it.
 */
data class TransactionSection(
    val header: String,
    val data: List<TransactionViewModel>
)
