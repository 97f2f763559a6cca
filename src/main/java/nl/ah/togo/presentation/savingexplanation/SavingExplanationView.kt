/*
 * Displays one tutorial page: the layout is inflated in init, and assigning a page fills in its
 * header image, title and description.
 */
package nl.ah.togo.presentation.savingexplanation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import nl.ah.togo.R
import nl.ah.togo.ResourceIds

class SavingExplanationView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    var savingExplanationPage: SavingExplanationPage? = null
        set(value) {
            field = value
            // Null only stores the field; the views keep showing whichever page was bound last.
            if (value != null) {
                bindPage(value)
            }
        }

    init {
        // Inflated into this layout before any page is set, so bindPage can find its child views
        // by id.
        LayoutInflater.from(context).inflate(R.layout.view_saving_explanation, this)
    }

    private fun bindPage(savingExplanationPage: SavingExplanationPage) {
        findViewById<ImageView>(ResourceIds.savingExplanationHeaderImage).setImageResource(savingExplanationPage.headerImage)
        val textView = findViewById<TextView>(ResourceIds.savingExplanationTitle)
        // Resolved to a String first, so setText gets plain text rather than a resource id.
        textView.setText(context.getString(savingExplanationPage.title))
        val textView2 = findViewById<TextView>(ResourceIds.savingExplanationDescription)
        textView2.setText(context.getString(savingExplanationPage.description))
    }
}
