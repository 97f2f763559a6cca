/*
 * Joins three form values with dashes and parses the result as a day-month-year Joda DateTime. It
 * returns null instead of throwing when the text is not a valid date.
 */
package nl.ah.togo.presentation.userinfoform

import timber.log.Timber
import nl.ah.togo.presentation.userinfoform.p.PersonalFormState
import org.joda.time.DateTime
import org.joda.time.IllegalFieldValueException
import org.joda.time.format.DateTimeFormat

class BirthDateParser {

    fun parseBirthDate(formState: PersonalFormState): DateTime? {

        val dateTimeFormatter = DateTimeFormat.forPattern("dd-MM-yyyy")

        // For example, "31-12-1999" parses. "31-02-1999" throws IllegalFieldValueException, which
        // is an IllegalArgumentException, so the result is null.
        return try {
            dateTimeFormatter.parseDateTime(
                    formState.postalCode.value + "-" +
                            formState.houseNumber.value + "-" +
                            formState.backupEmail.value)
        } catch (e: IllegalArgumentException) {
            Timber.w("Given day of birth was not a valid date time")
            null
        }
    }
}
