/*
 * Callback contract reporting a selected list item by its string id.
 */
package nl.ah.togo.presentation.main.promotion.list

interface OfferListCallback {

    fun onItemSelected(id: String)
}
