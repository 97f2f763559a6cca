/*
 * Two-value gender enum; a new value would break any exhaustive when over it.
 */
package nl.ah.togo.domain.onboarding.model

enum class Gender {
    MALE,
    FEMALE
}
