/*
 * Lets PaperParcel write a SpannableString in Android's CharSequence parcel format and read it
 * back as a new SpannableString wrapping the parsed text.
 */
package nl.ah.togo.parcel

import android.os.Parcel
import android.text.SpannableString
import android.text.TextUtils
import paperparcel.TypeAdapter

class SpannableStringParcelAdapter : TypeAdapter<SpannableString> {

    override fun readFromParcel(parcel: Parcel): SpannableString {
        return SpannableString(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
    }

    override fun writeToParcel(spannableString: SpannableString, parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(spannableString, parcel, flags)
    }

}
