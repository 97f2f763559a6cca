package nl.ah.togo.presentation.injection.activity

object CardNumberFormatter {

    // Character positions that get a space in front of them
    private val spaceIndices = listOf(1, 7)

    /**
     * Puts a space before indices 1 and 7, e.g. "12345678" becomes "1 234567 8". An empty string
     * stays empty.
     */
    fun formatWithSpaces(s: String) = s.mapIndexed { index, char ->
        when {
            spaceIndices.contains(index) -> " $char"
            else -> "$char"
        }
    }.joinToString("")

    fun stripSpaces(s: String) = s.replace(" ", "")

}
