/*
 * Saves and restores InputField's text and inputIsVisible through the StateSaver library helper,
 * under fixed bundle keys. save puts the parent state into a new bundle along with both values.
 * restore reads them back into the view and returns the parent state for the superclass. restore
 * expects the state to be the bundle that save produced, since it casts it directly.
 */
package nl.ah.togo.generic.ui

import android.os.Bundle
import android.os.Parcelable

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `InputField$$StateSaver`<T : InputField> : Injector.View<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("nl.ah.togo.generic.ui.InputField\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Parcelable?): Parcelable? {
        val bundle = state as Bundle
        target.apply {
            inputIsVisible = HELPER.getBoolean(bundle, "InputIsVisible")
            text = HELPER.getString(bundle, "Text")
        }
        return HELPER.getParent(bundle)
    }

    override fun save(target: T, state: Parcelable?): Parcelable? {
        val bundle = HELPER.putParent(state)
        HELPER.putBoolean(bundle, "InputIsVisible", target.inputIsVisible)
        HELPER.putString(bundle, "Text", target.text)
        return bundle
    }

}
