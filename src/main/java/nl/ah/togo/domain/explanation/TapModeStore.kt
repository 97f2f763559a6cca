/*
 * Holds tap modes: read the full list or add one.
 */
package nl.ah.togo.domain.explanation

import nl.ah.togo.domain.explanation2.TapMode

interface TapModeStore {

    fun getModes(): List<TapMode>

    fun addMode(mode: TapMode)
}
