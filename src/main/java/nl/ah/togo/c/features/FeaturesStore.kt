/*
 * Reads and writes the stored AppFeatures value.
 */
package nl.ah.togo.c.features

import nl.ah.togo.features.model.AppFeatures

interface FeaturesStore {
    fun getFeatures(): AppFeatures
    fun saveFeatures(appFeatures: AppFeatures)
}
