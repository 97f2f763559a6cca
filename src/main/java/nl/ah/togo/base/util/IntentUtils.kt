package nl.ah.togo.base.util

import android.content.Context
import android.content.Intent

/**
 * True when at least one activity matches the intent; no match flags are passed.
 */
fun Intent.canResolveActivity(context: Context) =
        context.packageManager.resolveActivity(this, 0) != null
