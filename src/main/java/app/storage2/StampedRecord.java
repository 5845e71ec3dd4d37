/*
 * Extends the Media3 DecoderInputBuffer with a public mutable timestamp field.
 */
package app.storage2;

import androidx.media3.decoder.DecoderInputBuffer;

public final class StampedRecord extends DecoderInputBuffer {
    public long timestamp;

    public StampedRecord(int id) {
        // The int is passed straight to DecoderInputBuffer's constructor.
        super(id);
    }
}
