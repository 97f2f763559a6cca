package nl.ah.togo.presentation.registeruserform

/**
 * Loading indicator shown while a registration request runs.
 */
interface RegisterUserView {

    fun showLoading()

    fun hideLoading()
}
