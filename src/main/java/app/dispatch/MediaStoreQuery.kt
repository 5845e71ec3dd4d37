/*
 * Reads image rows from MediaStore through the ContentResolver in three ways: albums grouped by
 * bucket name, every image, or the images of one bucket. Each query builds content URIs from the
 * row _ID and sorts newest first. A null cursor gives an empty list.
 */
package app.dispatch

import android.os.Build

object MediaStoreQuery {

    /**
     * Relies on DATE_MODIFIED DESC ordering plus the LinkedHashMap's insertion order. Rows
     * (Camera,5), (Screenshots,9), (Camera,3) give Camera [5,3] and Screenshots [9], which become
     * Album(Camera, …/5, 2) and Album(Screenshots, …/9, 1): albums are ordered by their newest
     * image, and that image is the first URI.
     */
    fun queryAlbums(context: android.content.Context): List<Album> {
        val collection = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            android.provider.MediaStore.Images.Media._ID,
        )

        val grouped = LinkedHashMap<String, MutableList<android.net.Uri>>()

        val cursor = context.contentResolver.query(
            collection,
            projection,
            null,
            null,
            "${android.provider.MediaStore.Images.Media.DATE_MODIFIED} DESC",
        )

        cursor?.use { c ->
            val bucketIdx = c.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val idIdx = c.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media._ID)

            while (c.moveToNext()) {
                // Rows with a null bucket name are dropped and count toward no album.
                val bucket = c.getString(bucketIdx) ?: continue
                val id = c.getLong(idIdx)
                val uri = android.net.Uri.withAppendedPath(collection, id.toString())
                grouped.getOrPut(bucket) { mutableListOf() }.add(uri)
            }
        }

        // uris.first() cannot throw here, because a list is only created on the path that adds to
        // it.
        return grouped.map { (name, uris) ->
            Album(name, uris.first(), uris.size)
        }
    }

    /**
     * On API 29 and above it queries the external volume collection, but every URI is built on
     * EXTERNAL_CONTENT_URI.
     */
    fun queryAllImageUris(context: android.content.Context): List<android.net.Uri> {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.provider.MediaStore.Images.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL)
        } else {
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val projection = arrayOf(
            android.provider.MediaStore.Images.Media._ID,
            android.provider.MediaStore.Images.Media.DISPLAY_NAME,
            android.provider.MediaStore.Images.Media.SIZE,
            android.provider.MediaStore.Images.Media.DATE_MODIFIED,
        )
        val sortOrder = "${android.provider.MediaStore.Images.Media.DATE_MODIFIED} DESC"
        val cursor = context.contentResolver.query(collection, projection, null, null, sortOrder)
        val list = mutableListOf<android.net.Uri>()
        // Checking for null in the loop condition makes a null cursor return an empty list.
        while (cursor != null && cursor.moveToNext()) {
            // Reads column 0, which is _ID only because it comes first in the projection;
            // reordering the projection breaks this.
            val id = cursor.getLong(0)
            list.add(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
        }
        cursor?.close()
        return list
    }

    /**
     * albumName is bound through the ? placeholder, so quotes in a bucket name cannot break the
     * selection. The result is sorted by DATE_TAKEN, not DATE_MODIFIED, so it may be ordered
     * differently from the album cover choice.
     */
    fun queryAlbumImageUris(context: android.content.Context, albumName: String): List<android.net.Uri> {
        val collection = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(android.provider.MediaStore.Images.Media._ID)
        val selection = "${android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(albumName)
        val sortOrder = "${android.provider.MediaStore.Images.Media.DATE_TAKEN} DESC"

        val uris = mutableListOf<android.net.Uri>()
        context.contentResolver.query(collection, projection, selection, selectionArgs, sortOrder)
            ?.use { c ->
                val idIdx = c.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media._ID)
                while (c.moveToNext()) {
                    uris.add(android.net.Uri.withAppendedPath(collection, c.getLong(idIdx).toString()))
                }
            }
        return uris
    }
}
