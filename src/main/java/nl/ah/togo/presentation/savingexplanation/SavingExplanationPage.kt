/*
 * Lists the tutorial pages in display order, each with title and description strings and a header
 * drawable. The pager and the page tracking both index this order by position, so reordering the
 * entries changes both.
 */
package nl.ah.togo.presentation.savingexplanation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ah.togo.R

enum class SavingExplanationPage(
    val title: Int,
    @StringRes val description: Int,
    @DrawableRes val headerImage: Int
) {
    FREE_PRODUCTS(R.string.saving_explanation_title_free_products, R.string.saving_explanation_description_free_products, R.drawable.saving_explanation_free_products),
    HOW_TO(R.string.saving_explanation_title_how_to, R.string.saving_explanation_description_how_to, R.drawable.saving_explanation_how_to),
    FULL_CARD(R.string.saving_explanation_title_full_card, R.string.saving_explanation_description_full_card, R.drawable.saving_explanation_full_card);
}
