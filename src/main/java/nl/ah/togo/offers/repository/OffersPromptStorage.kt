/*
 * Holds the time the offers prompt was last shown, or null.
 */
package nl.ah.togo.offers.repository

import org.joda.time.DateTime

interface OffersPromptStorage {
    var lastShown: DateTime?
}
