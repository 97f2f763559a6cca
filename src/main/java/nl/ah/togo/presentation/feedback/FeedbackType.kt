/*
 * Gives each of three feedback stages the string resources for its dialog title, body and two
 * button labels, which FeedbackDialog.showFeedback reads directly.
 */
package nl.ah.togo.presentation.feedback

import androidx.annotation.StringRes
import nl.ah.togo.R

/**
 * All four values are plain Int ids, so each constant must pass them in the order title, body,
 * positive label, negative label. Swapping two of them still compiles but shows the wrong texts.
 */
enum class FeedbackType(
    @StringRes
    val title: Int,
    @StringRes
    val body: Int,
    @StringRes
    val positiveButton: Int,
    @StringRes
    val negativeButton: Int
) {
    OPINION(
        R.string.feedback_opinion_title,
        R.string.feedback_opinion_body,
        R.string.feedback_opinion_positive_button,
        R.string.feedback_opinion_negative_button
    ),
    POSITIVE(
        R.string.feedback_positive_title,
        R.string.feedback_positive_body,
        R.string.feedback_positive_positive_button,
        R.string.feedback_positive_negative_button
    ),
    NEGATIVE(
        R.string.feedback_negative_title,
        R.string.feedback_negative_body,
        R.string.feedback_negative_positive_button,
        R.string.feedback_negative_negative_button
    )
}
