// Stand-in for Play services' SMS Retriever on the device, under the minified names the code uses:
// `a_2.a(ctx)` = SmsRetriever.getClient, `b_2` = SmsRetrieverClient, `h()` = startSmsRetriever.
// This host has no Play services, so the retriever starts as on a phone (its task succeeds) and
// the SMS arrives as Play services' SMS_RETRIEVED broadcast, which the start runner's `sms` sends.
package b.a.a.a.b.a.a

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object a_2 {
    @JvmStatic
    fun a(context: Context): b_2 = b_2()
}

class b_2 {
    fun h(): Task<Void> = Tasks.forResult(null)
}
