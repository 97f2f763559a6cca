package nl.ah.togo.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * True when at least one activity matches the intent; no match flags are passed.
 */
fun Intent.canResolveActivity(context: Context) =
        context.packageManager.resolveActivity(this, 0) != null

/**
 * Opens the URL in the app that handles it, usually the browser.
 */
fun Activity.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
