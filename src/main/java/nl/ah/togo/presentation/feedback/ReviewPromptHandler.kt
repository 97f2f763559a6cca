/*
 * Connects a review prompt from the amplify library to FeedbackDialog. The overridden callbacks
 * choose which FeedbackType to show and turn its two buttons into values passed back to the prompt
 * object. The prompt and the dialog are each built lazily on first use and then reused. Each show
 * first dismisses the single shared dialog.
 */
package nl.ah.togo.presentation.feedback

import android.app.Activity

internal class ReviewPromptHandler(
    private val activity: Activity
) : com.github.stkent.amplify.j.b.b_2 {
    /**
     * Built on the first read of amplifyPrompt, with this handler passed to its constructor.
     */
    private val amplifyPromptLazy =
        lazy { com.github.stkent.amplify.j.a_2(com.github.stkent.amplify.k.a_2.g(), this) }
    /**
     * No dialog is inflated until something reads feedbackDialog, and the activity must still be
     * usable at that point.
     */
    private val feedbackDialogLazy =
        lazy { FeedbackDialog(activity) }

    private val feedbackDialog by feedbackDialogLazy
    /**
     * Each read returns the one instance held by the lazy.
     */
    private val amplifyPrompt
        get() = amplifyPromptLazy.value

    override fun a(interactedMeaningfully: Boolean) {
        dismissFeedback()
    }

    override fun b(): Boolean {
        return false
    }

    override fun c(giveFeedback: Boolean) {
        dismissFeedback()
        feedbackDialog.showFeedback(
            FeedbackType.OPINION,
            { amplifyPrompt.e(com.github.stkent.amplify.j.b.a_2.c_2.POSITIVE) },
            { amplifyPrompt.e(com.github.stkent.amplify.j.b.a_2.c_2.CRITICAL) }
        )
    }

    override fun d() {
        dismissFeedback()
        feedbackDialog.showFeedback(
            FeedbackType.NEGATIVE,
            { amplifyPrompt.d(com.github.stkent.amplify.j.b.a_2.b_2.AGREED) },
            { amplifyPrompt.d(com.github.stkent.amplify.j.b.a_2.b_2.DECLINED) }
        )
    }

    override fun e() {
        dismissFeedback()
        feedbackDialog.showFeedback(
            FeedbackType.POSITIVE,
            { amplifyPrompt.d(com.github.stkent.amplify.j.b.a_2.b_2.AGREED) },
            { amplifyPrompt.d(com.github.stkent.amplify.j.b.a_2.b_2.DECLINED) }
        )
    }

    /**
     * Returns the same prompt, and builds it first if it does not exist yet.
     */
    override fun f(): com.github.stkent.amplify.j.b.a_2 = amplifyPrompt

    override fun g(forceShow: Boolean) {
    }

    /**
     * Reading feedbackDialog here forces it to be created, so even a() inflates the dialog.
     * Dismissing a dialog that is not showing does nothing.
     */
    private fun dismissFeedback() {
        feedbackDialog.dismiss()
    }
}
