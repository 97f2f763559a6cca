/*
 * Counts upward in seconds by step on each increment and never stays above max.
 */
package nl.ah.togo.backoff

import java.util.concurrent.TimeUnit

class BoundedCounter constructor(current: Long = 1, private val step: Long = 1, private val max: Long = 10) {

    private var current = current

    val unit: TimeUnit
        get() = TimeUnit.SECONDS

    fun getCurrent() = current

    fun increment() {
        if (current < max) {
            current += step
        }
        // Clamps any overshoot: current 9, step 3 and max 10 give 12, then 10.
        if (current > max) {
            current = max
        }
    }
}
