// Stand-in for the amplify library's prompt view interface (no registry serves amplify), under
// the minified names the code implements.
package com.github.stkent.amplify.j.b

interface b_2 {
    /** Dismisses the prompt. */
    fun a(interactedMeaningfully: Boolean)

    /** Whether the view thanks the user itself. */
    fun b(): Boolean

    /** Asks the user's opinion of the app. */
    fun c(isRequestingRedisplay: Boolean)

    /** Asks a critical user for feedback. */
    fun d()

    /** Asks a positive user for feedback. */
    fun e()

    fun f(): a_2

    /** Thanks the user. */
    fun g(isRequestingRedisplay: Boolean)
}
