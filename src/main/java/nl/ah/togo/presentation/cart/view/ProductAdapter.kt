/*
 * Adapter for the cart's product list, built on DiffAdapter. The two overrides tell DiffAdapter to
 * match rows by product id and to treat a matched row as unchanged when the models are equal. Each
 * row shows quantity, description, total price and a discount tag.
 */
package nl.ah.togo.presentation.cart.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.ah.togo.R
import nl.ah.togo.generic.ui.g.DiffAdapter
import nl.ah.togo.generic.ui.price.PriceView
import nl.ah.togo.presentation.cart.model.ProductViewModel

class ProductAdapter : DiffAdapter<ProductViewModel, ProductAdapter.ProductViewHolder>() {

    override fun areItemsTheSame(oldItem: ProductViewModel, newItem: ProductViewModel) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProductViewModel, newItem: ProductViewModel) = oldItem == newItem

    /**
     * items is the list held by DiffAdapter, filled through submitList.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_product, parent, false))
    }

    inner class ProductViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

        /**
         * Child views are looked up by id on every bind rather than kept in fields.
         */
        fun bind(item: ProductViewModel) = containerView.run {
            findViewById<TextView>(R.id.listProductQuantity).text = item.quantity.toString()
            findViewById<TextView>(R.id.listProductDescription).text = item.description
            findViewById<PriceView>(R.id.listProductPrice).price = item.totalPrice
            // GONE rather than INVISIBLE leaves no gap on undiscounted rows. Rows are reused, so
            // both branches are needed to reset a tag left by an earlier item.
            findViewById<TextView>(R.id.listProductDiscountTag).visibility = if (item.isDiscounted) View.VISIBLE else View.GONE
        }

    }
}
