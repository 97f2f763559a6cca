/*
 * Shows one collapsible section of the store list: a header with title and store count above a
 * body of store rows. Tapping the header passes collapse or expand to AccordionAnimator, which
 * slides the body, and each expand is reported through onAccordionExpanded.
 */
package nl.ah.togo.presentation.stores.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.view_store_list_accordion_section.view.*
import kotlinx.android.synthetic.main.view_store_list_accordion_store_item.view.*
import nl.ah.togo.R
import nl.ah.togo.presentation.storesection.StoreSectionViewModel

class AccordionSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_store_list_accordion_section, this, true)
        orientation = LinearLayout.VERTICAL
    }

    private val animator = AccordionAnimator(this)

    /**
     * Setting a section rebuilds the view from it; null leaves empty title and amount texts and no
     * store rows.
     */
    var storeSection: StoreSectionViewModel? = null
        set(value) {
            field = value
            bindSection()
        }

    var onAccordionExpanded: (() -> Unit)? = null

    private fun bindSection() {
        // Clearing first keeps rows of an earlier section from piling up when storeSection is set
        // again.
        storeListAccordionSectionStores.removeAllViews()

        storeListAccordionSectionTitle.text = storeSection?.title ?: ""
        storeListAccordionSectionAmount.text = storeSection?.let {
            // storeCount both picks the plural form and fills in the number, so a count of 1 gets
            // the singular string.
            context.resources.getQuantityString(R.plurals.stores_amount, it.storeCount, it.storeCount)
        } ?: ""

        storeSection?.stores?.forEach { store ->
            LayoutInflater.from(context).inflate(R.layout.view_store_list_accordion_store_item, null).apply {
                storeListAccordionStoreTitle.text = store.name
                storeListAccordionStoreLocation.text = store.address
                this@AccordionSectionView.storeListAccordionSectionStores.addView(this)
                this@AccordionSectionView.storeListAccordionHeader.setOnClickListener { toggle() }
            }
        }
    }

    private fun toggle() {
        // The body only turns GONE when a collapse animation ends, so a tap mid-collapse lands
        // here and the running animator ignores it.
        if (storeListAccordionSectionStores.visibility == View.VISIBLE) {
            animator.collapse()
        } else {
            animator.expand()
            onAccordionExpanded?.invoke()
        }
    }

}
