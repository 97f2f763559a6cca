/*
 * Base bottom sheet that gets Dagger injection on attach, before super.onAttach runs. It gives
 * subclasses a releaseViews hook, called after the view is destroyed, to drop view references.
 */
package nl.ah.togo.base.sheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    open fun releaseViews() = Unit
}
