/*
 * A single-action hook the registration presenter calls to end the flow after a successful
 * registration.
 */
package nl.ah.togo.presentation.registeruserform

interface RegisterUserCloser {
    fun close()
}
