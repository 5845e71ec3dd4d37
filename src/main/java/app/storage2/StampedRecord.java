package app.storage2;

import x6.e_2;

public final class StampedRecord extends e_2 {
    /**
     * Starts at 0; nothing in this class assigns it.
     */
    public long timestamp;

    public StampedRecord(int id) {
        super(id);
    }
}
