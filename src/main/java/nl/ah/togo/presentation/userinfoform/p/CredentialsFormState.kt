/*
 * Credentials form state that adds a password input to the shared fields; every text input
 * defaults to empty and consent defaults to false.
 */
package nl.ah.togo.presentation.userinfoform.p

class CredentialsFormState(
  val password: FormInput<String> = FormInput(""),
  firstName: FormInput<String> = FormInput(""),
  lastName: FormInput<String> = FormInput(""),
  email: FormInput<String> = FormInput(""),
  consent: FormInput<Boolean> = FormInput(false)
) : BaseFormState(
  firstName = firstName,
  lastName = lastName,
  email = email,
  consent = consent
)
