package nl.ah.togo.presentation.userinfoform

/**
 * The form tracker's name at its profile-check implementation: the type the forms inject is FormView
 * (showLoading = screen view, hideLoading = continue click, showGenericError = GDPR link,
 * showDetailsErrors = server field errors, showAccountExistsError = privacy policy link).
 */
typealias UserInfoFormTracker = FormView
