/*
 * Display-ready stamp card; id and productName are null when there is no title.
 */
package nl.ah.togo.presentation.stampcard.model

data class StampCardViewModel(
    val id: String?,
    val productName: String?,
    val stamps: Int,
    val totalFullCards: Int
)
