package nl.ah.togo.presentation.userinfoform.p

data class FormInput<T>(
  var value: T,
  var error: String? = null,
  var isVerified: Boolean = false
) {
  /**
   * A false predicate result clears the error but leaves isVerified unchanged. The return value is
   * the predicate's result.
   */
  fun validate(predicate: (T) -> Boolean, errorMessage: String?): Boolean {
    // A true result from the predicate stores the given error and clears the verified flag
    val valid = predicate(value)
    if (valid) {
      this.isVerified = false
      this.error = errorMessage
    } else this.error = null
    return valid
  }
}
