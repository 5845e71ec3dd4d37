/*
 * Runs blocking operations on the pixel_queue table as a two-argument suspend lambda, and kind
 * chooses which one runs. invoke makes a copy bound to the given continuation through create and
 * runs invokeSuspend at once with Unit. No branch suspends, so the value comes back directly. The
 * oldest-row pop selects and deletes inside one transaction, so the item returned is the row
 * actually removed.
 */
package app.database2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import ru.x5.media.analytics.data.pixel.QueueItem;

public final class SqliteQueryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only 0 and 1 have their own branches; every other value runs the pop branch.
     */
    public final int kind;

    public final SqliteEventQueueDataSource source;

    public SqliteQueryLambda(final SqliteEventQueueDataSource source, Continuation completion, final int kind) {
        super(2, completion);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            default:
                return new SqliteQueryLambda(source, completion, 2);
            case 1:
                return new SqliteQueryLambda(source, completion, 1);
            case 0:
                return new SqliteQueryLambda(source, completion, 0);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 only reaches create, which ignores it. The copy runs synchronously.
        return ((SqliteQueryLambda) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // kind 0: delete all rows, 1: count rows, otherwise: pop the oldest row
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                // A failed resume value is rethrown before any database work starts.
                kotlin.ResultKt.throwOnFailure(obj);
                // A null where clause deletes every row, and the count removed is returned; for
                // example, 5 for a five-row queue.
                int delete = source.dbHelper.getWritableDatabase().delete("pixel_queue", null, null);
                // Logs the number of deleted rows at debug level before returning it.
                source.logger.d("SqliteEventQueue", "SQLite очередь очищена: удалено " + delete + " элементов");
                return new Integer(delete);
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                Cursor rawQuery = source.dbHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM pixel_queue", new String[0]);
                Integer num;
                try {
                    // An empty cursor gives 0.
                    num = new Integer(rawQuery.moveToFirst() ? rawQuery.getInt(0) : 0);
                } catch (Throwable e) {
                    // Closes the cursor with e kept as the primary exception, then rethrows e.
                    kotlin.io.CloseableKt.closeFinally(rawQuery, e);
                    throw e;
                }
                rawQuery.close();
                return num;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                SQLiteDatabase writableDatabase = source.dbHelper.getWritableDatabase();
                // Non-exclusive mode lets readers continue while the select and delete below run
                // as one unit.
                writableDatabase.beginTransactionNonExclusive();
                try {
                    boolean isEmpty = false;
                    QueueItem item = null;
                    // Ordering by created_at_ms, then id, picks one deterministic oldest row.
                    // Column 0 is id.
                    Cursor cursor = writableDatabase.rawQuery("WITH oldest_item AS (\n    SELECT id,\n           payload_json,\n           created_at_ms,\n             retry_count,\n             priority,\n             is_retry\n    FROM pixel_queue\n    ORDER BY created_at_ms ASC, id ASC\n    LIMIT 1\n)\nSELECT * FROM oldest_item", new String[0]);
                    try {
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(0);
                            QueueItem candidate = source.cursorToItem(cursor);
                            String[] args = new String[1];
                            args[0] = String.valueOf(id);
                            // The delete is keyed by the id just read. The candidate is returned
                            // only if a row was actually removed.
                            if (writableDatabase.delete("pixel_queue", "id=?", args) > 0) {
                                item = candidate;
                            }
                        } else {
                            isEmpty = true;
                        }
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                    // Commit only when the oldest row was removed or the queue was empty
                    if (item != null || isEmpty) {
                        writableDatabase.setTransactionSuccessful();
                    }
                    // If a row was found but its delete removed nothing, the result is null and
                    // the block rolls back, so the caller sees the same null as for an empty
                    // queue.
                    return item;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran; otherwise all
                    // changes here are rolled back.
                    writableDatabase.endTransaction();
                }
        }
    }
}
