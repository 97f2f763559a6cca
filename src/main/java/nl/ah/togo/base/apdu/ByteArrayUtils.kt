/*
 * Joins byte arrays into one new array: first is copied padded to the summed length, then each
 * remaining array is written at a running offset.
 */
package nl.ah.togo.base.apdu

import java.util.Arrays

object ByteArrayUtils {

    fun concat(first: ByteArray, vararg rest: ByteArray): ByteArray {
        var totalLength = first.size
        for (array in rest) {
            totalLength += array.size
        }
        val result = Arrays.copyOf(first, totalLength)
        var offset = first.size
        for (array in rest) {
            System.arraycopy(array, 0, result, offset, array.size)
            offset += array.size
        }
        return result
    }

}
