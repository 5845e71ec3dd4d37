/*
 * Keeps AdPixels in memory keyed by ad id, implementing PixelDataSource's suspend-style methods
 * synchronously: each returns its result directly and ignores the continuation. Stored pixels last
 * only as long as this instance.
 */
package ru.x5.media.data.datasource.local;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PixelInMemoryDataSource implements PixelDataSource {
    /**
     * Insertion-ordered map holding at most one AdPixels entry per ad id.
     */
    public final LinkedHashMap<String, AdPixels> pixelsByAdId = new LinkedHashMap<>();

    @Override // ru.x5.media.data.datasource.local.PixelDataSource
    public Object clear(Continuation<? super Unit> $completion) {
        this.pixelsByAdId.clear();
        return Unit.INSTANCE;
    }

    @Override // ru.x5.media.data.datasource.local.PixelDataSource
    public Object getPixels(String adId, Continuation<? super AdPixels> $completion) {
        // Returns null when nothing is stored for adId.
        return this.pixelsByAdId.get(adId);
    }

    @Override // ru.x5.media.data.datasource.local.PixelDataSource
    public Object removePixels(String adId, Continuation<? super Unit> $completion) {
        this.pixelsByAdId.remove(adId);
        return Unit.INSTANCE;
    }

    @Override // ru.x5.media.data.datasource.local.PixelDataSource
    public Object savePixels(AdPixels pixels, Continuation<? super Unit> $completion) {
        // Saving again for the same ad id replaces the earlier pixels but keeps the entry's
        // original insertion position.
        this.pixelsByAdId.put(pixels.getAdId(), pixels);
        return Unit.INSTANCE;
    }
}
