/*
 * Lists every TapMode constant in declaration order, as a new list each call.
 */
package nl.ah.togo.option.select

import nl.ah.togo.domain.explanation2.TapMode

class OptionCatalog {

    fun getAvailableOptions(): List<TapMode> {
        return TapMode.values().toList()
    }
}
