/*
 * Carries image proxy settings decoded from remote config, and each key missing from the payload
 * falls back to its default.
 */
package app.remote.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ImageProxyDTO(
    val active: Boolean = true,
    val domain: String = "cdn.recipes.example",
    @SerialName("s3_bucket") val s3Bucket: String = "media",
    @SerialName("key_signature") val keySignature: String = "key value",
    @SerialName("salt_signature") val saltSignature: String = "salt value",
)
