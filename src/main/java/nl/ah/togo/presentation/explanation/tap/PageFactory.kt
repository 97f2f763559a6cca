/*
 * Maps each tap-explanation step to a new page fragment. The three static steps get a
 * StaticExplanationFragment built from their own header, body, image and background resources, and
 * the NFC step gets an NfcExplanationFragment.
 */
package nl.ah.togo.presentation.explanation.tap

import androidx.fragment.app.Fragment
import nl.ah.togo.R
import nl.ah.togo.domain.explanation2.TapMode
import nl.ah.togo.presentation.explanation.nfc.NfcExplanationFragment
import nl.ah.togo.presentation.explanation.page.StaticExplanationFragment

class PageFactory {

    /**
     * Because the when is used as an expression, it has to cover every TapMode value. A fresh
     * fragment is built on each call.
     */
    fun createPageFragment(step: TapMode): Fragment = when (step) {
        TapMode.TAPPING -> StaticExplanationFragment.create(R.string.explanation_header_first, R.string.explanation_body_first, R.drawable.tap_explanation_image_how_to, R.drawable.tap_explanation_bg_how_to)
        TapMode.UNTAPPING -> StaticExplanationFragment.create(R.string.explanation_header_second, R.string.explanation_body_second, R.drawable.tap_explanation_image_untap, R.drawable.tap_explanation_bg_untap)
        TapMode.CHECKING -> StaticExplanationFragment.create(R.string.explanation_header_third, R.string.explanation_body_third, R.drawable.tap_explanation_image_checking, R.drawable.tap_explanation_bg_checking_with_bg_color)
        TapMode.NFC -> NfcExplanationFragment()
    }
}
