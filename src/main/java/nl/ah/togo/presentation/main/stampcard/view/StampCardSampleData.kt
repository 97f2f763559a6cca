/*
 * Supplies five stamp cards, each with zero full cards and zero stamps, so every row shows all
 * slots empty and no full-card count. Each id matches one of the ids the adapter maps to an image,
 * so all five rows get a picture.
 */
package nl.ah.togo.presentation.main.stampcard.view

import nl.ah.togo.presentation.stampcard.model.StampCardViewModel

object StampCardSampleData {

    fun getSampleCards(): List<StampCardViewModel> = listOf(
        StampCardViewModel(
            id = "koffie en thee",
            productName = "Koffie en thee",
            totalFullCards = 0,
            stamps = 0
        ),
        StampCardViewModel(
            id = "fruit",
            productName = "Fruit",
            totalFullCards = 0,
            stamps = 0
        ),
        StampCardViewModel(
            id = "croissant",
            productName = "Croissant",
            totalFullCards = 0,
            stamps = 0
        ),
        StampCardViewModel(
            id = "sap en smoothie 250ml",
            productName = "Sap en smoothie 250ml",
            totalFullCards = 0,
            stamps = 0
        ),
        StampCardViewModel(
            id = "belegd broodje",
            productName = "Belegd broodje",
            totalFullCards = 0,
            stamps = 0
        )
    )
}
