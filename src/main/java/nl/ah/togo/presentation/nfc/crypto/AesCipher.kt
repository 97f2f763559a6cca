/*
 * Encrypts bytes with AES in CBC mode without padding. It returns null and logs when the input
 * length is not a whole number of 16-byte blocks. For example, 32 bytes encrypt to 32 bytes, while
 * 20 bytes give null. Key and IV errors are not caught and propagate to the caller.
 */
package nl.ah.togo.presentation.nfc.crypto

import timber.log.Timber
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    fun encrypt(key: ByteArray, iv: ByteArray, input: ByteArray): ByteArray? {
        try {
            val ivParameterSpec = IvParameterSpec(iv)

            val secretKeySpec = SecretKeySpec(key, "AES")

            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)

            return cipher.doFinal(input)
        } catch (e: IllegalBlockSizeException) {
            Timber.e(e)
        }
        return null
    }
}
