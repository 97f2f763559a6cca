/*
 * Source of app feature settings, delivered as a stream that may emit repeatedly.
 */
package nl.ah.togo.features.repository

import io.reactivex.Observable
import nl.ah.togo.features.model.AppFeatures

interface FeaturesRepository {
    fun getAppFeatures(): Observable<AppFeatures>
}
