/*
 * Supplies a fixed lock duration of ten minutes, 600000 milliseconds.
 */
package nl.ah.togo.alcohollock

import java.util.concurrent.TimeUnit

object AlcoholLockDuration {

    fun getLockDurationMillis(): Long {
        return TimeUnit.MINUTES.toMillis(10)
    }
}
