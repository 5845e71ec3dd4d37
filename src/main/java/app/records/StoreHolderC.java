/*
 * Pairs a Room database with an EntityAdapter built with 7; both fields are fixed at construction.
 */
package app.records;

import adapters.EntityAdapter;

import androidx.room.RoomDatabase;

public final class StoreHolderC {
    public final RoomDatabase database;
    public final EntityAdapter dispatcher;

    public StoreHolderC(RoomDatabase database) {
        this.database = database;
        this.dispatcher = new EntityAdapter(7);
    }
}
