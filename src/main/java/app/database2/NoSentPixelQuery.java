/*
 * Runs blocking operations on the pixel_queue_legacy table as a two-argument suspend lambda, and
 * kind chooses which one runs. invoke builds a copy through create and runs invokeSuspend at once
 * with Unit. No branch suspends, so each returns its value directly. The oldest-row pop reads and
 * deletes inside one transaction, so the item returned is the row actually removed.
 */
package app.database2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.coroutine.SuspendLambdaWithArity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines7.Unit;
import coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl;
import ru.x5.media.data.pixel.QueueItem;

public final class NoSentPixelQuery extends SuspendLambdaWithArity implements Function2 {
    public final NoSentPixelLocalDataSourceImpl impl;

    /**
     * Every value other than 0 and 1 selects the pop branch.
     */
    public final int kind;

    public NoSentPixelQuery(int kind, Continuation completion, NoSentPixelLocalDataSourceImpl impl) {
        super(2, completion);
        this.kind = kind;
        this.impl = impl;
    }

    /**
     * The first argument is ignored. Any kind above 1 is normalised to 2; for example, kind 7
     * yields a copy with kind 2.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch(kind) {
            case 0 : {
                return new NoSentPixelQuery(0, continuation, impl);
            }
            case 1 : {
                return new NoSentPixelQuery(1, continuation, impl);
            }
            default : {
                return new NoSentPixelQuery(2, continuation, impl);
            }
        }
    }

    /**
     * All three branches do the same thing: bind a copy to p2 and run it synchronously.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch(kind) {
            case 0 : {
                return ((NoSentPixelQuery) create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1 : {
                return ((NoSentPixelQuery) create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
            }
            default : {
                return ((NoSentPixelQuery) create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    // kind 0: count rows, 1: delete all rows, otherwise: pop the oldest row
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch(kind) {
            case 0 : {
                // Rethrows if the resume value is a failure, so no query runs after one.
                kotlin.ResultKt.throwOnFailure(obj);
                final Cursor rawQuery = impl.dbHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM pixel_queue_legacy", new String[0]);
                final Integer value;
                try {
                    final int count;
                    // An empty cursor yields a count of 0.
                    if (rawQuery.moveToFirst()) {
                        count = rawQuery.getInt(0);
                    }
                    else {
                        count = 0;
                    }
                    value = new Integer(count);
                }
                catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(rawQuery, e);
                    throw e;
                }
                rawQuery.close();
                return value;
            }
            case 1 : {
                kotlin.ResultKt.throwOnFailure(obj);
                // A null where clause removes every row. The Integer returned is how many rows
                // went; for example, 3 for a three-row table.
                final int delete = impl.dbHelper.getWritableDatabase().delete("pixel_queue_legacy", null, null);
                return new Integer(delete);
            }
            default : {
                kotlin.ResultKt.throwOnFailure(obj);
                final SQLiteDatabase writableDatabase = impl.dbHelper.getWritableDatabase();
                // Non-exclusive mode lets readers keep going while the select and delete below act
                // as one unit.
                writableDatabase.beginTransactionNonExclusive();
                try {
                    boolean isEmpty = false;
                    QueueItem cursorToItem = null;
                    // Ties on created_at_ms are broken by id, so the choice is deterministic.
                    // Column 0 is id.
                    final Cursor cursor = writableDatabase.rawQuery("WITH oldest_item AS (\n    SELECT id,\n           url,\n           created_at_ms,\n           event,\n           retry_count\n    FROM pixel_queue_legacy\n    ORDER BY created_at_ms ASC, id ASC\n    LIMIT 1\n)\nSELECT * FROM oldest_item", new String[0]);
                    try {
                        if (cursor.moveToFirst()) {
                            final long id = cursor.getLong(0);
                            final QueueItem candidate = NoSentPixelLocalDataSourceImpl._access$cursorToItem(impl, cursor);
                            final String[] args = { String.valueOf(id) };
                            // The candidate is returned only if deleting by its id removed a row.
                            if (writableDatabase.delete("pixel_queue_legacy", "id=?", args) > 0) {
                                cursorToItem = candidate;
                            }
                        }
                        else {
                            isEmpty = true;
                        }
                    }
                    catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                    // Commit only when the oldest row was removed or the table was empty
                    if (cursorToItem != null || isEmpty) {
                        writableDatabase.setTransactionSuccessful();
                    }
                    // If a row was found but its delete removed nothing, the result is null and
                    // the block rolls back, giving the same result as an empty table.
                    return cursorToItem;
                }
                finally {
                    // endTransaction commits only when setTransactionSuccessful was called;
                    // otherwise it rolls back.
                    writableDatabase.endTransaction();
                }
            }
        }
    }
}
