/*
 * Text field backed by a String flow, with text as another name for valueFlow. Validation passes
 * when the field is not required or the text is non-blank; otherwise it sets fieldRequiredError.
 */
package app.recipe.form

import kotlinx.coroutines.flow.MutableStateFlow

open class TextField(
    val required: () -> Boolean = { true },
    val maxLength: Int = -1,
    defaultValue: String = "",
) : FilterCategory<String>() {
    override val valueFlow: MutableStateFlow<String> = MutableStateFlow(defaultValue)
    val text: MutableStateFlow<String>
        get() = valueFlow

    override fun validate(): Boolean = when {
        !required.invoke() -> {
            errorState.value = null
            true
        }

        // Whitespace-only text such as "  " fails, matching isEmpty, which also uses isBlank.
        valueFlow.value.isNotBlank() -> {
            errorState.value = null
            true
        }

        else -> {
            errorState.value = PhotoDefaults.fieldRequiredError
            false
        }
    }

    override val isEmpty
        get() = valueFlow.value.isBlank()

    // Returns the raw text, which IdentifiedForm.toPayload uses as the step description.
    override fun toString() = valueFlow.value
}
