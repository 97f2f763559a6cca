/*
 * Feeds a RecyclerView with one row per Bank, each showing the bank's name and a logo picked from
 * its id. Every row is rebound from the current list by position. A tap on a row passes that row's
 * Bank to bankClickListener, if one is set.
 */
package nl.ah.togo.presentation.bankselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.domain.card.bank.model.Bank

class BankListAdapter : RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {

    /**
     * Lists with no items show no rows.
     */
    var banks: List<Bank> = listOf()
        set(value) {
            // The field is stored before the notify call, so the rebinding that follows reads the
            // new list.
            field = value
            // Assigning a list redraws every row, with no diffing. Changes made to the list object
            // itself are not seen until a list is assigned again.
            notifyDataSetChanged()
        }

    /**
     * While this is null, taps do nothing. The click lambda reads this field when a tap happens,
     * so a listener set after binding still takes effect.
     */
    var bankClickListener: ((Bank) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder =
        BankViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_bank, parent, false))

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) =
        holder.bind(banks[position])

    override fun getItemCount() = banks.size

    inner class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(bank: Bank) {

            // Views are looked up again on each bind, since the holder caches no references.
            itemView.findViewById<TextView>(ResourceIds.bankNameView).text = bank.name

            // The listener is replaced on each bind, so a recycled row reports the bank it now
            // shows.
            itemView.setOnClickListener { bankClickListener?.invoke(bank) }

            // A logo is set on every bind, so a recycled row never keeps the previous bank's logo.
            bindLogo(bank)
        }

        // Picks the logo by the bank's BIC; unknown BICs get a generic logo
        private fun bindLogo(bank: Bank) =
            when (bank.id) {
                "ASNBNL21" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_asn)
                "ABNANL2A" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_abn)
                "FVLBNL22" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_lanschot)
                "BUNQNL2A" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_bunq)
                "KNABNL2H" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_knab)
                "RABONL2U" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_rabo)
                "MOYONL21" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_moneyou)
                "INGBNL2A" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_ing)
                "SNSBNL2A" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_sns)
                "RBRBNL21" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_regio)
                "TRIONL2U" -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_triodos)
                else -> itemView.findViewById<ImageView>(ResourceIds.bankLogoView).setImageResource(R.drawable.ic_bank_unknown)
            }
    }
}
