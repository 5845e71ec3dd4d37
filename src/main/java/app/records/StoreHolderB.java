/*
 * Pairs a Room database with an EntityAdapter built with 5; both fields are fixed at construction.
 */
package app.records;

import adapters.EntityAdapter;

import androidx.room.RoomDatabase;

public final class StoreHolderB {
    public final RoomDatabase database;
    public final EntityAdapter dispatcher;

    public StoreHolderB(RoomDatabase database) {
        this.database = database;
        this.dispatcher = new EntityAdapter(5);
    }
}
