/*
 * Forwards the repository's stream of app feature flags unchanged, so subscribers see every update
 * it emits.
 */
package nl.ah.togo.features

import io.reactivex.Observable
import nl.ah.togo.features.model.AppFeatures
import nl.ah.togo.features.repository.FeaturesRepository

class FeaturesProvider constructor(private val featuresRepository: FeaturesRepository) {

    fun getAppFeatures(): Observable<AppFeatures> {
        return featuresRepository.getAppFeatures()
    }
}
