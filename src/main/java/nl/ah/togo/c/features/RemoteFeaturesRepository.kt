package nl.ah.togo.c.features

import io.reactivex.Observable
import nl.ah.togo.accountstatus.AccountStatusDataStore
import nl.ah.togo.features.model.AppFeatures
import nl.ah.togo.features.repository.FeaturesRepository
import java.util.concurrent.Callable

/**
 * Features repository combining stored features with features derived from the account status.
 */
class RemoteFeaturesRepository(
    private val accountStatusSource: AccountStatusDataStore,
    private val featuresStore: FeaturesStore
) : FeaturesRepository {

    /**
     * Returns the current [features][AppFeatures].
     * First emits whatever is persistently stored and then emits fetched features, if they are present.
     */
    override fun getAppFeatures(): Observable<AppFeatures> {
        // A known account status takes precedence over persisted features; the store is only a
        // fallback when no status is available.
        val localFeatures = Observable.fromCallable(Callable {
            val accountStatus = accountStatusSource.getCurrentAccountStatus()
            return@Callable if (accountStatus != null) {
                FeaturesMapper.mapAccountStatusToAppFeatures(accountStatus)
            } else {
                featuresStore.getFeatures()
            }
        })

        // Each mapped result is also persisted, so the fallback above reflects the latest status
        // on the next call.
        val remoteFeatures = accountStatusSource.observeAccountStatus()
            .map { FeaturesMapper.mapAccountStatusToAppFeatures(it) }
            .doOnNext { featuresStore.saveFeatures(it)}

        return Observable.concat(localFeatures, remoteFeatures)
    }
}
