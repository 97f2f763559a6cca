/*
 * Exposes Firebase Remote Config string values as RxJava Observables for the ConfigRepository
 * contract: the minimum app version on its own, and the three blocked-app texts combined into one
 * AppExpiredTexts. Every value goes through observeRemoteValue, so each subscription runs its own
 * fetchAndActivate before it reads the key.
 */
package nl.ah.togo.appconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import nl.ah.togo.domain.appconfig.model.AppExpiredTexts
import nl.ah.togo.domain.appconfig.ConfigRepository

class RemoteConfigAppConfig(private val remoteConfig: FirebaseRemoteConfig) : ConfigRepository {
    override fun fetchVersionConfig(): Observable<String> {
        return observeRemoteValue(KEY_MINIMUM_VERSION)
    }

    override fun fetchExpiredTexts(): Observable<AppExpiredTexts> {
        // combineLatest emits only after all three sources have emitted; each emits once and
        // completes, so the map runs once, and a failed fetch in any source fails the whole
        // result.
        return Observables.combineLatest(
            observeRemoteValue(KEY_APP_BLOCKED_TITLE),
            observeRemoteValue(KEY_APP_BLOCKED_DESCRIPTION),
            observeRemoteValue(KEY_APP_BLOCKED_BUTTON_TITLE)
        ).map { (title, description, button) ->
            AppExpiredTexts(
                title,
                description,
                button
            )
        }
    }

    private fun observeRemoteValue(key: String): Observable<String> {
        // Each subscription starts a new fetchAndActivate through flatMap; the string that is
        // emitted and logged is the one read after that task completes.
        return Observable.fromCallable { remoteConfig.getString(key) }
            .flatMap { createRemoteValueObservable(key) }
            .doOnNext { Timber.i("Emitting $key: $it") }
    }

    /**
     * Emits the value for [key] once the remote config task has completed successfully,
     * otherwise the error of the task.
     */
    private fun createRemoteValueObservable(key: String): Observable<String> {
        return Observable.create<String> { emitter ->
            remoteConfig.fetchAndActivate().addOnCompleteListener(OnCompleteListener<Boolean> { task ->
                if (task.isSuccessful) {
                    emitter.onNext(remoteConfig.getString(key))
                    emitter.onComplete()
                } else {
                    task.exception?.let(emitter::tryOnError)
                }
            })
        }
    }

    companion object {

        private const val KEY_MINIMUM_VERSION = "minimum_app_version"
        private const val KEY_APP_BLOCKED_TITLE = "app_blocked_title"
        private const val KEY_APP_BLOCKED_DESCRIPTION = "app_blocked_description"
        private const val KEY_APP_BLOCKED_BUTTON_TITLE = "app_blocked_button_title"
    }
}
