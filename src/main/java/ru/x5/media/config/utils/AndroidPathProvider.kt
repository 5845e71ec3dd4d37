package ru.x5.media.config.utils

import android.content.Context
import java.io.File
import tr.w_2

internal class AndroidPathProvider(private val context: Context) : PathProvider {
    override fun getConfigDirectoryPath(): w_2 {
        // noBackupFilesDir is left out of Android automatic backup. The folder is created on first
        // use.
        val dir: File = File(
            context.noBackupFilesDir,
            "ru.x5.media.remote_config",
        )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return rs.b_2.a(dir.absolutePath)
    }
}
