/*
 * Feeds transaction sections into a sticky-header SectioningAdapter. Every section gets one header
 * showing its header text, no footer, and one row per transaction in its data list. setSections
 * replaces the whole list and notifies that all sections changed, so callers pass a complete
 * snapshot rather than a delta. Rows show date and time, shop, price and status, hide the divider
 * under a section's last transaction, and report taps to an optional listener.
 */
package nl.ah.togo.presentation.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.jalsanix.stickyheader.SectioningAdapter
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.history.model.TransactionSection
import nl.ah.togo.presentation.history.model.TransactionViewModel

class TransactionHistoryAdapter: SectioningAdapter() {

    /**
     * Starts empty, so the section count is zero until the first setSections.
     */
    private var sections = listOf<TransactionSection>()
    /**
     * Read when a row is tapped, not when it is bound, so setting it after binding still takes
     * effect. While it is null, taps do nothing.
     */
    var listener: TransactionListener? = null

    fun setSections(sections: List<TransactionSection>) {
        this.sections = sections
        notifyAllSectionsDataSetChanged()
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return sections[sectionIndex].data.size
    }

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean = true

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean = false

    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        return TransactionItemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_transaction, parent, false))
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        return TransactionHeaderViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_section_header_transaction, parent, false))
    }

    /**
     * The safe cast binds only the adapter's own item holder, which is the only type
     * onCreateItemViewHolder creates.
     */
    override fun onBindItemViewHolder(
        viewHolder: ItemViewHolder,
        sectionIndex: Int,
        itemIndex: Int,
        itemType: Int
    ) {
        (viewHolder as? TransactionItemViewHolder)?.bind(sections[sectionIndex], sections[sectionIndex].data[itemIndex])
    }

    override fun onBindHeaderViewHolder(
        viewHolder: HeaderViewHolder,
        sectionIndex: Int,
        headerType: Int
    ) {
        (viewHolder as? TransactionHeaderViewHolder)?.bind(sections[sectionIndex])
    }

    inner class TransactionItemViewHolder(view: View) : ItemViewHolder(view) {

        fun bind(section: TransactionSection, transaction: TransactionViewModel) {
            with(itemView) {
                findViewById<TextView>(ResourceIds.listTransactionDateTime).apply {
                    text = transaction.transactionDateTime
                }
                findViewById<TextView>(ResourceIds.listTransactionShopName).apply {
                    text = transaction.storeName
                }
                findViewById<TextView>(ResourceIds.listTransactionPrice).apply {
                    text = transaction.totalPriceText
                }
                findViewById<TextView>(ResourceIds.transactionHistoryListItemStatus).apply {
                    // Each bound transaction must carry a status. A null status drawable becomes
                    // 0, which leaves no left icon.
                    setText(transaction.status!!.text)
                    setCompoundDrawablesWithIntrinsicBounds(transaction.status.drawable ?: 0, 0, 0, 0)
                }
                findViewById<FrameLayout>(ResourceIds.listTransactionDivider).apply {
                    // Checks equality against the section's last element, so in a section of three
                    // distinct transactions only the third hides its divider. INVISIBLE keeps the
                    // divider's space, so row heights stay equal.
                    visibility = if (section.data.last() == transaction) View.INVISIBLE else View.VISIBLE
                }

                setOnClickListener {
                    listener?.onTransactionClicked(transaction)
                }
            }
        }
    }

    inner class TransactionHeaderViewHolder(view: View) : HeaderViewHolder(view) {

        fun bind(section: TransactionSection) {
            with(itemView) {
                findViewById<TextView>(ResourceIds.listHeaderTransactionDateText).apply {
                    text = section.header
                }
            }
        }
    }

}
