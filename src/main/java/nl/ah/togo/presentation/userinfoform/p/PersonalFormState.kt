/*
 * Personal-details form state that adds gender, phone, birth date, address parts, password and a
 * backup email to the shared inputs. Text inputs default to empty, consent starts false and gender
 * starts at GenderViewModel.UNKNOWN. FormInput fields are var, so validation changes these same
 * instances in place.
 */
package nl.ah.togo.presentation.userinfoform.p

import nl.ah.togo.generic.ui.gender.GenderViewModel

class PersonalFormState(
  firstName: FormInput<String> = FormInput(""),
  lastName: FormInput<String> = FormInput(""),
  email: FormInput<String> = FormInput(""),
  consent: FormInput<Boolean> = FormInput(false),
  val gender: FormInput<GenderViewModel> = FormInput(GenderViewModel.UNKNOWN),
  val phoneNumber: FormInput<String> = FormInput(""),
  val dateOfBirth: FormInput<String> = FormInput(""),
  val address: FormInput<String> = FormInput(""),
  val streetName: FormInput<String> = FormInput(""),
  val city: FormInput<String> = FormInput(""),
  val password: FormInput<String> = FormInput(""),
  val postalCode: FormInput<String> = FormInput(""),
  val houseNumber: FormInput<String> = FormInput(""),
  val backupEmail: FormInput<String> = FormInput("")
) : BaseFormState(
  firstName = firstName,
  lastName = lastName,
  email = email,
  consent = consent,
)
