package nl.ah.togo.presentation.accountname

import d.a.x.a_2

/**
 * Wraps a function so a method reference can stand where a_2 is expected.
 */
internal class RunnableAction(private val action: () -> Unit) : a_2 {
    override fun run() = action()
}
