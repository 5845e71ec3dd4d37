/*
 * Returns, as an okio Path, the absolute path of a config directory inside the app's no-backup
 * files directory, creating it first if it does not exist.
 */
package ru.x5.media.config.utils

import android.content.Context
import java.io.File
import okio.Path
import okio.Path.Companion.toPath

internal class AndroidPathProvider(private val context: Context) : PathProvider {
    override fun getConfigDirectoryPath(): Path {
        val dir: File = File(
            context.noBackupFilesDir,
            "ru.x5.media.remote_config",
        )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath.toPath()
    }
}
