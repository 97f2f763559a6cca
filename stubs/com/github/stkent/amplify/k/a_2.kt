// Stand-in for the amplify library's Amplify class (no registry serves amplify), under the
// minified names the code uses: `h` initialises the shared instance, `g` returns it, `o` and `l`
// set the positive and critical feedback collectors, `e` applies the default rules, `k` prompts
// when the rules allow. Event counts and times are kept in memory.
package com.github.stkent.amplify.k

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.github.stkent.amplify.h.FeedbackCollector
import java.util.concurrent.TimeUnit

/**
 * Tracks prompt events in counts and last times, which the rules that `e` adds read when `k`
 * decides whether to start the view's presenter. `notifyEvent` records the event and, for positive
 * or critical feedback only, hands the resumed activity to the first collector that can take it.
 * The lifecycle callbacks from `init` track that activity, so feedback given with none resumed
 * reaches no collector.
 */
enum class PromptEvent {
    PROMPT_SHOWN,
    USER_GAVE_POSITIVE_FEEDBACK,
    USER_DECLINED_POSITIVE_FEEDBACK,
    USER_GAVE_CRITICAL_FEEDBACK,
    USER_DECLINED_CRITICAL_FEEDBACK
}

class a_2 private constructor(private val application: Application) {

    private val positiveCollectors = ArrayList<FeedbackCollector>()
    private val criticalCollectors = ArrayList<FeedbackCollector>()
    private val rules = ArrayList<() -> Boolean>()
    private val eventCounts = HashMap<PromptEvent, Int>()
    private val lastEventTimes = HashMap<PromptEvent, Long>()
    private var resumedActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) { resumedActivity = activity }
            override fun onActivityPaused(activity: Activity) {
                if (resumedActivity === activity) resumedActivity = null
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun o(vararg collectors: FeedbackCollector): a_2 {
        positiveCollectors.clear()
        positiveCollectors.addAll(collectors)
        return this
    }

    fun l(vararg collectors: FeedbackCollector): a_2 {
        criticalCollectors.clear()
        criticalCollectors.addAll(collectors)
        return this
    }

    /**
     * No prompt after positive feedback; none for a week after critical feedback or a decline.
     */
    fun e(): a_2 {
        rules.add { (eventCounts[PromptEvent.USER_GAVE_POSITIVE_FEEDBACK] ?: 0) == 0 }
        listOf(
            PromptEvent.USER_GAVE_CRITICAL_FEEDBACK,
            PromptEvent.USER_DECLINED_CRITICAL_FEEDBACK,
            PromptEvent.USER_DECLINED_POSITIVE_FEEDBACK
        ).forEach { event ->
            rules.add {
                val last = lastEventTimes[event]
                last == null || System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(COOLDOWN_DAYS)
            }
        }
        return this
    }

    fun k(view: com.github.stkent.amplify.j.b.b_2) {
        if (rules.all { it() }) {
            view.f().start()
        }
    }

    fun notifyEvent(event: PromptEvent) {
        eventCounts[event] = (eventCounts[event] ?: 0) + 1
        lastEventTimes[event] = System.currentTimeMillis()
        val collectors = when (event) {
            PromptEvent.USER_GAVE_POSITIVE_FEEDBACK -> positiveCollectors
            PromptEvent.USER_GAVE_CRITICAL_FEEDBACK -> criticalCollectors
            else -> return
        }
        val activity = resumedActivity ?: return
        collectors.firstOrNull { it.tryCollectingFeedback(activity) }
    }

    companion object {
        private const val COOLDOWN_DAYS = 7L
        private var sharedInstance: a_2? = null

        @JvmStatic
        @Synchronized
        fun h(application: Application): a_2 =
            sharedInstance?.takeIf { it.application === application } ?: a_2(application).also { sharedInstance = it }

        @JvmStatic
        fun g(): a_2 = sharedInstance ?: throw IllegalStateException("Amplify is not initialised")
    }
}
