/*
 * Finds the first TapMode, in catalog order, that the store does not yet hold.
 */
package nl.ah.togo.option.select

import nl.ah.togo.domain.explanation.TapModeStore
import nl.ah.togo.domain.explanation2.TapMode

class OptionResolver(
        private val optionStore: TapModeStore,
        private val optionCatalog: OptionCatalog
) {

    fun findUnselectedOption(): TapMode? {
        val selectedModes = optionStore.getModes()
        // Gives null once every mode is stored. For example, if the store holds only the first
        // mode, the second mode is returned.
        return optionCatalog.getAvailableOptions()
                .firstOrNull<TapMode?>{ it !in selectedModes }
    }
}
