// Stand-in for the amplify library's prompt presenter (no registry serves amplify), under the
// minified name the code uses: it leads the view through opinion, feedback request and dismissal,
// and reports each step to the Amplify instance.
package com.github.stkent.amplify.j

import com.github.stkent.amplify.k.PromptEvent

class a_2(
    private val amplify: com.github.stkent.amplify.k.a_2,
    private val view: com.github.stkent.amplify.j.b.b_2
) : com.github.stkent.amplify.j.b.a_2 {

    private var opinion: com.github.stkent.amplify.j.b.a_2.c_2? = null

    override fun start() {
        amplify.notifyEvent(PromptEvent.PROMPT_SHOWN)
        view.c(false)
    }

    override fun e(opinion: com.github.stkent.amplify.j.b.a_2.c_2) {
        this.opinion = opinion
        if (opinion == com.github.stkent.amplify.j.b.a_2.c_2.POSITIVE) view.e() else view.d()
    }

    override fun d(action: com.github.stkent.amplify.j.b.a_2.b_2) {
        val positive = opinion == com.github.stkent.amplify.j.b.a_2.c_2.POSITIVE
        if (action == com.github.stkent.amplify.j.b.a_2.b_2.AGREED) {
            amplify.notifyEvent(
                if (positive) PromptEvent.USER_GAVE_POSITIVE_FEEDBACK else PromptEvent.USER_GAVE_CRITICAL_FEEDBACK
            )
            if (view.b()) view.g(false) else view.a(true)
        } else {
            amplify.notifyEvent(
                if (positive) PromptEvent.USER_DECLINED_POSITIVE_FEEDBACK else PromptEvent.USER_DECLINED_CRITICAL_FEEDBACK
            )
            view.a(true)
        }
    }
}
