/*
 * Lets a presenter leave the current screen without holding an Android activity.
 */
package nl.ah.togo.presentation.profile.edit

interface ScreenCloser {

    fun close()
}
