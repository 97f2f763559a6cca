/*
 * Matches any time on today's or yesterday's date by comparing start-of-day values; equals also
 * requires the same zone.
 */
package nl.ah.togo.domain.util

import org.joda.time.DateTime
import org.joda.time.Days

fun isToday(time: DateTime): Boolean {
    val today = DateTime.now().withTimeAtStartOfDay()

    return time.withTimeAtStartOfDay() == today
}

fun isYesterday(time: DateTime): Boolean {
    val yesterday = DateTime.now().minus(Days.ONE).withTimeAtStartOfDay()

    return time.withTimeAtStartOfDay() == yesterday
}
