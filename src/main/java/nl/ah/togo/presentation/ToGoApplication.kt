/*
 * Application entry point that builds the Dagger component and then does process-wide setup.
 * DaggerApplication's own onCreate performs the injection, so the @Inject fields are usable only
 * after super.onCreate. After that, onCreate installs a global RxJava error handler and enables
 * state saving for activities and support fragments. It also registers two injected objects as
 * activity lifecycle callbacks, and starts a feedback prompt library with a mail address.
 */
package nl.ah.togo.presentation

import com.evernote.android.state.StateSaver
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import nl.ah.togo.engine.ActivityCounter
import nl.ah.togo.crashlog.ErrorReporter
import nl.ah.togo.presentation.buildinfo.AppContextHolder
import nl.ah.togo.presentation.history.homewidget.TransactionWidgetUpdater
import timber.log.Timber

class ToGoApplication : DaggerApplication() {

    @Inject lateinit var appConfig: ErrorReporter
    @Inject lateinit var transactionWidgetUpdater: TransactionWidgetUpdater
    @Inject lateinit var buildInfo: AppContextHolder
    @Inject lateinit var appIsInBackgroundChecker: ActivityCounter

    /**
     * Hands a fresh AppModule to the component builder and binds this application as the injection
     * target.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = DaggerToGoComponent.builder()
            .module(AppModule())
            .create(this)

    override fun onCreate() {
        // Must stay first, because it injects the lateinit fields used by the steps below.
        super.onCreate()
        setupRxErrorHandler()
        initDependencies()
        enableStateSaver()
        initCrashReporting()
        registerWidgetUpdater()
        registerBackgroundChecker()
        initAmplify()
        Timber.i("Application was created")
    }

    private fun initAmplify() {
        com.github.stkent.amplify.k.a_2.h(this).apply {
            o(com.github.stkent.amplify.h.c_2())
            l(com.github.stkent.amplify.h.b_2("feedback@store.example"))
            e()
        }
    }

    private fun registerBackgroundChecker() {
        registerActivityLifecycleCallbacks(appIsInBackgroundChecker)
    }

    private fun initDependencies() {}

    private fun initCrashReporting() {}

    private fun enableStateSaver() {
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true)
    }

    // Global handler for errors that RxJava cannot deliver to a subscriber
    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private fun registerWidgetUpdater() {
        registerActivityLifecycleCallbacks(transactionWidgetUpdater)
    }

    /**
     * Every error reaching RxJavaPlugins is logged first. UndeliverableException is then
     * swallowed, and any other throwable is rethrown out of the handler.
     */
    object RxErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable)
            if (throwable is UndeliverableException) {
                // Undeliverable errors are only logged.
            } else {
                throw throwable
            }
        }
    }
}
