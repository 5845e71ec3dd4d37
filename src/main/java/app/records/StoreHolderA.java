/*
 * Pairs a Room database with an EntityAdapter built with 4; both fields are fixed at construction.
 */
package app.records;

import adapters.EntityAdapter;

import androidx.room.RoomDatabase;

public final class StoreHolderA {
    public final RoomDatabase database;
    public final EntityAdapter dispatcher;

    public StoreHolderA(RoomDatabase database) {
        this.database = database;
        this.dispatcher = new EntityAdapter(4);
    }
}
