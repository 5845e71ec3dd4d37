/*
 * Value type pairing the negative and positive message texts, compared by content.
 */
package feedback

data class FeedbackFieldRatingMessages(
    val negative: String,
    val positive: String
)
