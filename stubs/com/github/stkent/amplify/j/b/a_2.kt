// Stand-in for the amplify library's prompt presenter interface (no registry serves amplify),
// under the minified names the code uses: `e` reports the user's opinion, `d` what the user did
// with the request for feedback.
package com.github.stkent.amplify.j.b

interface a_2 {
    enum class c_2 { POSITIVE, CRITICAL }

    enum class b_2 { AGREED, DECLINED }

    fun start()

    fun e(opinion: c_2)

    fun d(action: b_2)
}
