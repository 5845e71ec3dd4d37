package ru.x5.media.data.datasource.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Pixels stored per ad id, supporting save, lookup, single removal and clearing everything.
 */
public interface PixelDataSource {
    Object clear(Continuation<? super Unit> continuation);

    Object getPixels(String str, Continuation<? super AdPixels> continuation);

    Object removePixels(String str, Continuation<? super Unit> continuation);

    Object savePixels(AdPixels adPixels, Continuation<? super Unit> continuation);
}
