package nl.ah.togo.offers

import org.joda.time.DateTime

/** Checks dates against the start of the current day; a missing date counts as before today. */
object DateChecker {

    /**
     * A null date yields true. For example, yesterday 23:59 is before today; today 00:00 is not.
     */
    fun isBeforeToday(dateTime: DateTime?) = dateTime?.isBefore(DateTime.now().withTimeAtStartOfDay()) ?: true
}
