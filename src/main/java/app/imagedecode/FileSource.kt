/*
 * Exposes an optional SourceFile, an optional FileSystem and fixed metadata through SourceHandle,
 * with a lock and a closed flag. After close, file and sourceOrNull throw IllegalStateException,
 * while metadata and getFileSystem still answer.
 */
package app.imagedecode

import metadata.Metadata
import storage.BufferedSource
import storage.FileSystem
import storage.SourceFile

class FileSource(
    private val source: SourceFile?,
    private val fileSystem: FileSystem?,
    private val metadata: Metadata,
) : SourceHandle {
    private val lock = Any()
    private var closed = false

    override fun metadata(): Metadata = metadata

    override fun file(): SourceFile {
        synchronized(lock) {
            check(!closed) { "closed" }
            return source!!
        }
    }

    override fun sourceOrNull(): BufferedSource? {
        synchronized(lock) {
            check(!closed) { "closed" }
            // No buffered stream is ever offered, so callers must use file.
            return null
        }
    }

    override fun getFileSystem(): FileSystem? = fileSystem

    override fun close() {
        synchronized(lock) {
            closed = true
            // The flag is set before closing the file; runtime failures are rethrown, checked ones
            // dropped.
            try {
                source?.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
                // Other close failures are ignored.
            }
        }
    }
}
