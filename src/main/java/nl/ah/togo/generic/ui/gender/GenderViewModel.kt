/*
 * Maps the picker's three states to the domain Gender, with UNKNOWN standing for null.
 */
package nl.ah.togo.generic.ui.gender

import nl.ah.togo.domain.onboarding.model.Gender

enum class GenderViewModel {
    UNKNOWN,
    FEMALE,
    MALE;

    fun toGender(): Gender? = when (this) {
        MALE -> Gender.MALE
        FEMALE -> Gender.FEMALE
        else -> null
    }

    companion object {
        /**
         * Any non-null gender other than MALE becomes FEMALE.
         */
        fun fromGender(gender: Gender?): GenderViewModel =
            gender?.let { if (it == Gender.MALE) MALE else FEMALE } ?: UNKNOWN
    }
}
