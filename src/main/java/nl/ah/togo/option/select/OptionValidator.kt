/*
 * Reports completion once OptionResolver finds no TapMode missing from the store.
 */
package nl.ah.togo.option.select

class OptionValidator(
        private val optionResolver: OptionResolver
) {
    fun isComplete(): Boolean {
        return optionResolver.findUnselectedOption() == null
    }
}
