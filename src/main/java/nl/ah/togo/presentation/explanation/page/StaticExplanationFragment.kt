/*
 * Shows one static tutorial page built from resource ids. The create factory stores the header,
 * body, image and background ids in the argument bundle under private keys. onViewCreated reads
 * them back and applies each one to its view.
 */
package nl.ah.togo.presentation.explanation.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import nl.ah.togo.R
import nl.ah.togo.ResourceIds

class StaticExplanationFragment : Fragment() {
    /*
    Override Methods
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explanation_static, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, as when the fragment is built directly rather than through create,
        // every view keeps its layout content.
        arguments?.let {

            // getInt returns 0 for a missing key, and 0 is never a valid Android resource id, so a
            // 0 leaves that view as the layout defines it.
            val headerRes = it.getInt(HEADER_EXTRA)
            if (headerRes != 0) requireView().findViewById<TextView>(ResourceIds.explanationStaticHeader).setText(headerRes)

            val bodyRes = it.getInt(BODY_EXTRA)
            if (bodyRes != 0) requireView().findViewById<TextView>(ResourceIds.explanationStaticBody).setText(bodyRes)

            val imageRes = it.getInt(IMAGE_EXTRA)
            if (imageRes != 0) requireView().findViewById<ImageView>(ResourceIds.explanationStaticImage).setImageResource(imageRes)

            val bgImageRes = it.getInt(BACKGROUND_IMAGE_EXTRA)
            if (bgImageRes != 0) requireView().findViewById<ImageView>(ResourceIds.explanationStaticBackground).setImageResource(bgImageRes)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*
    Companion Methods
     */

    companion object Factory {
        private const val HEADER_EXTRA = "HEADER_EXTRA"
        private const val BODY_EXTRA = "BODY_EXTRA"
        private const val IMAGE_EXTRA = "IMAGE_EXTRA"
        private const val BACKGROUND_IMAGE_EXTRA = "BACKGROUND_IMAGE_EXTRA"

        /**
         * Pass 0 for any part that should keep the layout's default; for example, create(header,
         * body, 0, 0) sets the text and leaves both images unchanged.
         */
        fun create(headerRes: Int, bodyRes: Int, imageRes: Int, bgImageRes: Int): StaticExplanationFragment {
            val fragment = StaticExplanationFragment()
            val args = Bundle()
            args.putInt(HEADER_EXTRA, headerRes)
            args.putInt(BODY_EXTRA, bodyRes)
            args.putInt(IMAGE_EXTRA, imageRes)
            args.putInt(BACKGROUND_IMAGE_EXTRA, bgImageRes)
            fragment.arguments = args

            return fragment
        }
    }
}
