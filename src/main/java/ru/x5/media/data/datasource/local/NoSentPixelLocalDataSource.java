package ru.x5.media.data.datasource.local;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.x5.media.data.pixel.PixelTask;
import ru.x5.media.data.pixel.QueueItem;

/**
 * Queue of unsent pixel tasks, taken oldest first. A requeue raises the retry count, and
 * pruneIfNeeded receives an int.
 */
public interface NoSentPixelLocalDataSource extends Closeable {
    Object clear(Continuation<? super Integer> continuation);

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    Object enqueue(PixelTask pixelTask, Continuation<? super Long> continuation);

    Object popOldest(Continuation<? super QueueItem> continuation);

    Object pruneIfNeeded(int i, Continuation<? super Unit> continuation);

    Object requeueIncrementRetry(QueueItem queueItem, Continuation<? super Long> continuation);

    Object size(Continuation<? super Integer> continuation);
}
