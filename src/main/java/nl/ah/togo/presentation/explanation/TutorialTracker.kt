/*
 * Reports a shown tutorial page by its TapMode and the paged flag.
 */
package nl.ah.togo.presentation.explanation

import nl.ah.togo.domain.explanation2.TapMode

interface TutorialTracker {
    fun trackPage(tapMode: TapMode, paged: Boolean)
}
