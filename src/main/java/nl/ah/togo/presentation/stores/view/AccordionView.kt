/*
 * Stacks one AccordionSectionView per store section vertically and forwards each section's expand
 * event, with that section, to onAccordionItemExpanded.
 */
package nl.ah.togo.presentation.stores.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import nl.ah.togo.presentation.storesection.StoreSectionViewModel

class AccordionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Assigning replaces all children with new section views, e.g. three sections give three
     * children in list order.
     */
    var sections: List<StoreSectionViewModel> = emptyList()
        set(value) {
            field = value
            renderSections(value)
        }

    var onAccordionItemExpanded: ((StoreSectionViewModel) -> Unit)? = null

    private fun renderSections(sections: List<StoreSectionViewModel>) {
        removeAllViews()

        sections.forEach {
            val accordionSectionView = AccordionSectionView(context)

            accordionSectionView.storeSection = it
            // The callback is read when an expand happens, so it may be set before or after
            // sections.
            accordionSectionView.onAccordionExpanded = { onAccordionItemExpanded?.invoke(it) }

            addView(accordionSectionView)
        }
    }

}
