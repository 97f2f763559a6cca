/*
 * Converts domain stamp cards into view models one to one, keeping their order.
 */
package nl.ah.togo.presentation.stampcard

import nl.ah.togo.stampcards.model.StampCard
import nl.ah.togo.presentation.stampcard.model.StampCardViewModel

class StampCardMapper {
    /**
     * A null title yields a null id; the id uses default-locale lowercasing.
     */
    fun toViewModels(list: List<StampCard>) = list.map {
        StampCardViewModel(
            id = it.title?.toLowerCase(),
            productName = it.title,
            stamps = it.stamps,
            totalFullCards = it.amountOfFullCards
        )
    }
}
