/*
 * Sealed parent holding the name, email and consent inputs that both form variants share.
 */
package nl.ah.togo.presentation.userinfoform.p

sealed class BaseFormState(
  val firstName: FormInput<String>,
  val lastName: FormInput<String>,
  val email: FormInput<String>,
  val consent: FormInput<Boolean>,
)
