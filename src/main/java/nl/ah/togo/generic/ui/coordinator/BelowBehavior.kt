/*
 * Behavior that keeps its child directly below the anchor view whose id comes from a styleable
 * attribute.
 */
package nl.ah.togo.generic.ui.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import nl.ah.togo.R

class BelowBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {
    private val anchorId: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelowBehavior)
        // Index 0 reads the first BelowBehavior attribute; -1 is returned when it is unset.
        anchorId = typedArray.getResourceId(0, -1)
        typedArray.recycle()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency.id == anchorId
    }

    // Keeps the child placed directly below the anchor view
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        // An anchor at y=100 that is 56 high puts the child at y=156; returning true reports that
        // the child moved.
        child.y = dependency.y + dependency.height
        return true
    }
}
