/*
 * Navigation the stamp card presenter triggers after each load.
 */
package nl.ah.togo.presentation.stampcard

interface StampCardNavigator {
    fun openStampCardInfo()
}
