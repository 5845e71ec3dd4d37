/*
 * Creates a MediaStore image entry for a new timestamp-named JPEG and returns its URI, and deletes
 * entries by URI while ignoring any failure.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun createPhotoUri(context: Context): Uri? {
    // The pattern has one-second resolution, so two calls within the same second produce the same
    // display name.
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val displayName = "food-$timestamp.jpg"

    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // API 29 and above places the file via RELATIVE_PATH. Older versions write an absolute
        // DATA path inside public Pictures/Food.ru and create that directory first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Food.ru")
        } else {
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Food.ru"
            )
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, displayName)
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
        }
    }

    // Returns null when the insert yields no row, so callers must handle null before using the
    // URI.
    return context.contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        contentValues
    )
}

fun deleteImageUri(context: Context, uri: Uri) {
    // Any exception, and the count of deleted rows, is discarded, so callers cannot tell whether
    // anything was removed.
    runCatching {
        context.contentResolver.delete(uri, null, null)
    }
}
