/*
 * Maps privacy type strings to enum values by exact, case-sensitive match; any other string throws
 * NullPointerException instead of returning a default.
 */
package feedback.shared.sdk.api.network.entities

enum class PrivacyType {
    CHECKBOX_ENABLED,
    CHECKBOX_DISABLED,
    TEXT;

    companion object {
        fun from(value: String): PrivacyType {
            return when (value) {
                "checkboxEnabled" -> CHECKBOX_ENABLED
                "checkboxDisabled" -> CHECKBOX_DISABLED
                "text" -> TEXT
                else -> throw NullPointerException()
            }
        }
    }
}
