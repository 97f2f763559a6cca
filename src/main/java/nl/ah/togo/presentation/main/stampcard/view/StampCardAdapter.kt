/*
 * Shows each stamp card as a RecyclerView row. The view holder sets the name, a fixed image per
 * card id, a full-card count and five stamp slots. Replacing items redraws the whole list. The
 * holder's views are looked up with findViewById on every access rather than cached.
 */
package nl.ah.togo.presentation.main.stampcard.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.StampView
import nl.ah.togo.presentation.stampcard.model.StampCardViewModel

class StampCardAdapter : RecyclerView.Adapter<StampCardAdapter.StampCardViewHolder>() {

    var items: List<StampCardViewModel> = emptyList()
        set(value) {
            field = value
            // Any new list, even an equal one, triggers a full rebind; no per-item diff is done.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: StampCardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampCardViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_stamp_card, parent, false)
        return StampCardViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class StampCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: StampCardViewModel) {
            val stampViews = arrayOf(
                stamp1, stamp2, stamp3, stamp4, stamp5
            )

            stampName.text = item.productName

            bindImage(item)
            bindQuantity(item)

            // Stamps fill from the left. With item.stamps = 3, slots 0 to 2 are REDEEMED and 3 to
            // 4 are EMPTY. A count of 5 or more fills all slots, and 0 or less fills none.
            stampViews.forEachIndexed { index, stampView ->
                stampView.state = when (index < item.stamps) {
                    true -> StampView.State2.REDEEMED
                    else -> StampView.State2.EMPTY
                }
            }
        }

        private fun bindQuantity(item: StampCardViewModel) {
            when {
                // A zero or negative full-card count hides the label. A positive count both picks
                // the plural form and fills in the number, so 2 gives the plural string for 2.
                item.totalFullCards > 0 -> {
                    quantity.visibility = View.VISIBLE
                    quantity.text = quantity.resources.getQuantityString(
                        R.plurals.stamp_cards_count,
                        item.totalFullCards,
                        item.totalFullCards
                    )
                }
                else -> quantity.visibility = View.GONE
            }
        }

        private fun bindImage(item: StampCardViewModel) {
            // The image is chosen by an exact match on the id string; any other id sets resource
            // 0, which clears the image.
            when(item.id) {
                "koffie en thee" -> image.setImageResource(R.drawable.img_stamp_card_koffie)
                "belegd broodje" -> image.setImageResource(R.drawable.img_stamp_card_bread)
                "fruit" -> image.setImageResource(R.drawable.img_stamp_card_fruit)
                "croissant" -> image.setImageResource(R.drawable.img_stamp_card_croissant)
                "sap en smoothie 250ml" -> image.setImageResource(R.drawable.img_stamp_card_juice_smoothie)
                else -> image.setImageResource(0)
            }
        }

        private val stampName: TextView get() = itemView.findViewById(ResourceIds.stampCardTitle)
        private val quantity: TextView get() = itemView.findViewById(ResourceIds.stampCardFullCardTitle)
        private val image: ImageView get() = itemView.findViewById(ResourceIds.stampCardImage)
        private val stamp1: StampView get() = itemView.findViewById(ResourceIds.stampOne)
        private val stamp2: StampView get() = itemView.findViewById(ResourceIds.stampTwo)
        private val stamp3: StampView get() = itemView.findViewById(ResourceIds.stampThree)
        private val stamp4: StampView get() = itemView.findViewById(ResourceIds.stampFour)
        private val stamp5: StampView get() = itemView.findViewById(ResourceIds.stampFive)
    }
}
