package nl.ah.togo.presentation.userinfoform.model

import nl.ah.togo.presentation.userinfoform.p.CredentialsFormState

/**
 * The registration form's state: RegisterUserActivity builds a CredentialsFormState from its inputs.
 */
typealias RegisterUserFormViewModel = CredentialsFormState
