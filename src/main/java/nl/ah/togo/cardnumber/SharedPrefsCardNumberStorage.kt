/*
 * Keeps one card number in a private SharedPreferences file under a fixed key; the preferences
 * open lazily on first use, and getCardNumber returns null until something is saved.
 */
package nl.ah.togo.cardnumber

import android.content.Context
import androidx.core.content.edit

class SharedPrefsCardNumberStorage(
    private val context: Context
) : CardNumberStorage {

    private val preferences by lazy {
        context.getSharedPreferences(
            "CARD_NUMBER_STORAGE",
            Context.MODE_PRIVATE
        )
    }

    override fun getCardNumber(): String? {
        return preferences.getString("CARD_NUMBER_KEY", null)
    }

    override fun setCardNumber(cardNumber: String) {
        preferences.edit { putString("CARD_NUMBER_KEY", cardNumber) }
    }
}
