/*
 * Pairs a decoded image with its sampling flag, data source and nullable disk cache key.
 */
package app.imageloader

import app.imagedecode.DataSource
import app.image.DecodedImage

internal data class ExecuteResult(
    val image: DecodedImage,
    val isSampled: Boolean,
    val dataSource: DataSource,
    val diskCacheKey: String?,
)
