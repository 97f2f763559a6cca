/*
 * Supplies the stamp line prefix from a string resource through CartIdProvider.
 */
package nl.ah.togo.presentation.basket

import android.content.Context
import nl.ah.togo.R

class ResourceStampPrefixProvider(private val context: Context) : CartIdProvider {
    override fun getCartId(): String = context.getString(R.string.cart_stamp_product_prefix)
}
