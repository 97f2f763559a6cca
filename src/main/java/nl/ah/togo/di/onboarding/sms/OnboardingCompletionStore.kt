/*
 * Persists a single onboarding completion flag in private shared preferences.
 */
package nl.ah.togo.di.onboarding.sms

import android.content.Context
import android.content.SharedPreferences

class OnboardingCompletionStore(private val context: Context) {
    /**
     * Opened on first access, so building the store does not touch the preferences file.
     */
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun setCompleted(completed: Boolean) {
        // apply returns at once and writes in the background, so there is no success result.
        preferences.edit().putBoolean(COMPLETION_KEY, completed).apply()
    }

    private companion object {
        private const val PREFERENCES_NAME = "ONBOARDING_COMPLETION_STORAGE"
        private const val COMPLETION_KEY = "COMPLETION_KEY"
    }
}
