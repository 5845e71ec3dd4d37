/*
 * Carries the image proxy's active flag, domain, s3Bucket and signature key and salt.
 */
package app.config2

data class ImageProxyConfig(
  val active: Boolean,
  val domain: String,
  val s3Bucket: String,
  val keySignature: String,
  val saltSignature: String
)
