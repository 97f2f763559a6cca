/*
 * Shows a full-width dialog with a transparent window background. Its title, body and two button
 * labels come from a FeedbackType, and its two buttons run callbacks the caller passes in. The
 * close button dismisses the dialog. Clicking either feedback button does not dismiss it in this
 * class.
 */
package nl.ah.togo.presentation.feedback

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import nl.ah.togo.R
import nl.ah.togo.ResourceIds

class FeedbackDialog(context: Context) : AppCompatDialog(context) {
    init {
        setContentView(R.layout.dialog_feedback)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the width and its
        // height fits the content.
        window?.setLayout(-1, -2)
        findViewById<FloatingActionButton>(ResourceIds.FEEDBACK_CLOSE_BUTTON)!!.setOnClickListener {
            dismiss()
        }
    }

    fun showFeedback(
        feedbackType: FeedbackType,
        positiveCallback: Function0<Unit>,
        negativeCallback: Function0<Unit>
    ) {
        findViewById<TextView>(ResourceIds.FEEDBACK_TITLE)!!.setText(feedbackType.title)
        findViewById<TextView>(ResourceIds.FEEDBACK_TEXT)!!.setText(feedbackType.body)
        findViewById<TextView>(ResourceIds.FEEDBACK_POSITIVE)!!.setText(feedbackType.positiveButton)
        findViewById<TextView>(ResourceIds.FEEDBACK_NEGATIVE)!!.setText(feedbackType.negativeButton)
        // The listeners are replaced on every call, so reusing one instance for another
        // FeedbackType drops the callbacks from the earlier call.
        findViewById<TextView>(ResourceIds.FEEDBACK_POSITIVE)!!.setOnClickListener { positiveCallback() }
        findViewById<TextView>(ResourceIds.FEEDBACK_NEGATIVE)!!.setOnClickListener { negativeCallback() }
        show()
    }
}
