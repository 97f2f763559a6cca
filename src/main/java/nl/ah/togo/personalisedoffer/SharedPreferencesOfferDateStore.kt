/*
 * Stores the last time the offers prompt was shown in a private SharedPreferences file, using -1
 * to mean no value.
 */
package nl.ah.togo.personalisedoffer

import android.content.Context
import android.content.SharedPreferences

import org.joda.time.DateTime

import nl.ah.togo.offers.repository.OffersPromptStorage

class SharedPreferencesOfferDateStore(context: Context) : OffersPromptStorage {

    /**
     * Being lazy, the preferences file is opened on the first read or write rather than at
     * construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("PERSONALISED_OFFER_DATE_STORAGE", Context.MODE_PRIVATE)
    }

    private val lastShownTimestamp: DateTime?
        get() {
            val timestampMillis = preferences.getLong("TIMESTAMP", -1L)
            var timestamp: DateTime? = null
            // Only positive millis count as a stored time, so the -1 default and a stored 0 both
            // read back as null.
            if (timestampMillis > 0) timestamp = DateTime(timestampMillis)
            return timestamp
        }

    private fun UpdateLastShownTimeStamp(time: DateTime?) {
        val preferences = this.preferences.edit()
        preferences.putLong("TIMESTAMP", time?.millis ?: -1)
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following read sees the new time.
        preferences.apply()
    }

    override var lastShown: DateTime?
        get() = lastShownTimestamp
        set(time) = UpdateLastShownTimeStamp(time)


}
