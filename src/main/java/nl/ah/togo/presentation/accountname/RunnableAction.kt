package nl.ah.togo.presentation.accountname

import io.reactivex.functions.Action

/**
 * Wraps a function so a method reference can stand where Action is expected.
 */
internal class RunnableAction(private val action: () -> Unit) : Action {
    override fun run() = action()
}
