/*
 * Immutable pair of caption strings, either of which may be null.
 */
package feedback

data class FeedbackFieldScreenshot(
    val createCaption: String?,
    val uploadCaption: String?
)
