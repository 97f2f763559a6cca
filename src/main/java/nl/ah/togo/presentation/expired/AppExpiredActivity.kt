/*
 * Shows the blocking screen for an expired app version and sends its button to the app's store
 * page. newIntent puts the optional texts under TEXTS_EXTRA, and onCreate reads them back with
 * getSerializableExtra under the same key, so both must keep using one key.
 */
package nl.ah.togo.presentation.expired

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import nl.ah.togo.R
import nl.ah.togo.domain.appconfig.model.AppExpiredTexts

/**
 * Blocks an unsupported app version. Without texts the layout's own texts stay.
 */
class AppExpiredActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_expired)
        (intent.getSerializableExtra(TEXTS_EXTRA) as AppExpiredTexts?)?.let { texts ->
            findViewById<TextView>(R.id.appExpiredTitle).text = texts.title
            findViewById<TextView>(R.id.appExpiredBody).text = texts.body
            findViewById<Button>(R.id.appExpiredButton).text = texts.button
        }
        // The listener is set outside the let block, so the button opens the store page whether or
        // not texts were passed.
        findViewById<Button>(R.id.appExpiredButton).setOnClickListener { openStorePage() }
    }

    // The update is offered on the app's store page; without a store nothing opens.
    private fun openStorePage() {
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // resolveActivity returns null when no installed app handles market: links, so this check
        // keeps startActivity from throwing ActivityNotFoundException.
        if (storePage.resolveActivity(packageManager) != null) {
            startActivity(storePage)
        }
    }

    companion object {
        private const val TEXTS_EXTRA = "TEXTS_EXTRA"

        fun newIntent(context: Context, appExpiredTexts: AppExpiredTexts?) =
            Intent(context, AppExpiredActivity::class.java).putExtra(TEXTS_EXTRA, appExpiredTexts)
    }
}
