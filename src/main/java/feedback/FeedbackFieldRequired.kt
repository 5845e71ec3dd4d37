/*
 * Holds whether a field is required together with its warning text.
 */
package feedback

data class FeedbackFieldRequired(
    val isRequired: Boolean,
    val warning: String
)
