/*
 * Records a chosen TapMode by adding it to the store that OptionResolver reads.
 */
package nl.ah.togo.option.select

import nl.ah.togo.domain.explanation.TapModeStore
import nl.ah.togo.domain.explanation2.TapMode

class OptionSelector (
        private val optionStore: TapModeStore
) {
    fun selectOption(option: TapMode) {
        optionStore.addMode(option)
    }
}
