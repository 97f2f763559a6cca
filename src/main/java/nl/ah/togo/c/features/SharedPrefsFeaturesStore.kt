/*
 * Stores the two AppFeatures flags as booleans in a private SharedPreferences file that is opened
 * on first use. getFeatures and saveFeatures just forward to the private read and write helpers.
 */
package nl.ah.togo.c.features

import android.content.Context
import android.content.SharedPreferences
import nl.ah.togo.features.model.AppFeatures

/**
 * Feature storage implementation using shared preferences.
 */
class SharedPrefsFeaturesStore(context: Context) : FeaturesStore {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(STORAGE_FEATURES, Context.MODE_PRIVATE)
    }

    override fun getFeatures(): AppFeatures {
        return readFeatures()
    }

    override fun saveFeatures(appFeatures: AppFeatures) {
        writeFeatures(appFeatures)
    }

    private fun readFeatures(): AppFeatures {
        // With nothing saved yet, both flags read as false.
        return AppFeatures(preferences.getBoolean(KEY_TAP_TO_GO, false), preferences.getBoolean(KEY_NFC, false))
    }

    private fun writeFeatures(appFeatures: AppFeatures) {
        // Both flags go into one editor, so a single apply commits them together.
        with(preferences.edit()) {
            putBoolean(KEY_TAP_TO_GO, appFeatures.tapToGo)
            putBoolean(KEY_NFC, appFeatures.nfc)
            apply()
        }
    }

    private companion object {
        private const val STORAGE_FEATURES = "APP_FEATURES_STORAGE"
        private const val KEY_TAP_TO_GO = "KEY_TAP_TO_GO"
        private const val KEY_NFC = "KEY_NFC"
    }
}
