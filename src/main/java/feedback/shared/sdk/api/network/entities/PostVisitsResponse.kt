/*
 * Holds the message and status code from a visits post response.
 */
package feedback.shared.sdk.api.network.entities

data class PostVisitsResponse(
    val message: String,
    val statusCode: Int
)
