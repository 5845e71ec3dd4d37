package ru.x5.image_upload

/**
 * uri is the remote path for Uploaded, the given uri otherwise, and empty for Idle.
 */
sealed class UploadState(val uri: String) {
    /** Начальное состояние. */
    object Idle : UploadState("")

    /** Файл загружается. */
    class Progress(uri: String, val progress: Float) : UploadState(uri)

    /** Файл успешно загружен. [remotePath] — путь на сервере. */
    class Uploaded(val bytes: Long, remotePath: String) : UploadState(remotePath)

    /** Загрузка завершилась ошибкой. */
    class Failed(uri: String, val error: UploadFailure) : UploadState(uri)
}
