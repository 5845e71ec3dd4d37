/*
 * Stores AdPixels, read and removed by ad id; getPixels may return null.
 */
package ru.x5.media.data.datasource.local

public interface PixelDataSource {
    suspend fun clear()

    suspend fun getPixels(adId: String): AdPixels?

    suspend fun removePixels(adId: String)

    suspend fun savePixels(pixels: AdPixels)
}
