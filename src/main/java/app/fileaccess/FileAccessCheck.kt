package app.fileaccess

import java.io.File

// Reports whether the file can be read when `read` is set, otherwise whether it can be written.
class FileAccessCheck(
    internal val file: File,
    internal val read: Boolean,
) : Function0<Boolean> {
    /**
     * Both checks return false when the file does not exist.
     */
    override fun invoke() = if (read) file.canRead() else file.canWrite()
}
