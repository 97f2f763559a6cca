/*
 * Receives events for each tutorial page shown and for finishing it.
 */
package nl.ah.togo.presentation.savingexplanation

interface SavingExplanationTracker {
    fun trackCompletion()

    fun trackPage(savingExplanationPage: SavingExplanationPage)
}
