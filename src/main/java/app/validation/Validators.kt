package app.validation

/**
 * Fails on an empty value.
 */
class RequiredRule(val message: String) {
    fun isValid(value: String?) = !value.isNullOrBlank()
}

/**
 * The message of the first rule that the value fails, or an empty one, goes to onError.
 */
class FieldValidator(
    private val value: String?,
    private val rules: Array<RequiredRule>,
    private val onError: (String) -> Unit
) {
    fun error() = rules.firstOrNull { !it.isValid(value) }?.message ?: ""

    fun reportError() = onError(error())
}

class FormValidator(private vararg val fields: FieldValidator) {
    fun isValid() = fields.all { it.error().isEmpty() }

    fun reportErrors() = fields.forEach { it.reportError() }
}
