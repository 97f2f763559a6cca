/*
 * Records which TapMode values have been added, as a string set of enum names in private
 * SharedPreferences, and serves them through the TapModeStore contract.
 */
package nl.ah.togo.explanation

import android.content.Context
import androidx.core.content.edit
import nl.ah.togo.domain.explanation2.TapMode
import nl.ah.togo.domain.explanation.TapModeStore

class ExplanationPageStore(private val context: Context) : TapModeStore {

    private val preferences by lazy {
        context.getSharedPreferences(
            EXPLANATION_COMPLETED_STORAGE,
            Context.MODE_PRIVATE
        )
    }

    private fun parsePage(identifier: String): TapMode? {
        return try {
            TapMode.valueOf(identifier)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun savePages(pages: List<TapMode>) {
        preferences.edit {
            putStringSet(EXPLANATION_PAGE, pages.map { it.name }.toSet())
        }
    }

    override fun getModes(): List<TapMode> {
        // Stored names that match no TapMode constant are dropped because parsePage returns null
        // for them; with nothing saved, the default empty set gives an empty list.
        return preferences.getStringSet(EXPLANATION_PAGE, emptySet())?.map {
            parsePage(it)
        }?.filterNotNull() ?: emptyList()
    }

    override fun addMode(mode: TapMode) {
        val modes = getModes()
        // Adding a mode that is already present changes nothing, since savePages collapses the
        // list into a set.
        savePages(modes + mode)
    }

    private companion object {

        const val EXPLANATION_COMPLETED_STORAGE = "EXPLANATION_COMPLETED_STORAGE"
        const val EXPLANATION_PAGE = "EXPLANATION_PAGE"
    }
}
