/*
 * Data class, so equality and copy cover all three fields.
 */
package app.codec

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any>
)
