/*
 * Reasons an upload failed: size limit, local or from the server, or anything else.
 */
package ru.x5.image_upload

sealed class UploadFailure {
  object PayloadTooLarge : UploadFailure()
  object GenericFailure : UploadFailure()
}
