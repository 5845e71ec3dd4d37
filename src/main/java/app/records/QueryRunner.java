/*
 * Runs a key lookup and a refresh against one Room database, both through the same static helper
 * with different flag pairs.
 */
package app.records;

import adapters.EntityAdapter;

import androidx.room.RoomDatabase;

import app.folder.nav.LambdaDispatcher;

import queries.KeyQuery;

public final class QueryRunner {
    public final RoomDatabase database;
    public final EntityAdapter dispatcher;

    public QueryRunner(RoomDatabase database) {
        this.database = database;
        this.dispatcher = new EntityAdapter(2);
    }

    public final Long findIdByKey(final String key) {
        // The helper's result is cast to Long, so it must be a Long or null.
        return (Long) com.bumptech.glide.d_2.n0(this.database, true, false, new KeyQuery(key, 12));
    }

    public final void refreshWith(Breadcrumb crumb) {
        com.bumptech.glide.d_2.n0(this.database, false, true, new LambdaDispatcher(26, this, crumb));
    }
}
