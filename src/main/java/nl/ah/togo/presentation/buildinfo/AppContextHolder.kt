package nl.ah.togo.presentation.buildinfo

import android.app.Application
import android.content.Context
import javax.inject.Inject

/**
 * Holds a [Context] and the [Application].
 */
class AppContextHolder {

    /**
     * Both fields are lateinit, so reading either before injection throws.
     */
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var application: Application
}
