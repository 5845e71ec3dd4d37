/*
 * Adapts a ByteBuffer to an Okio Source. Each read copies at most j bytes from a private slice,
 * and -1 reports the end of the data.
 */
package image.fetch;

import java.nio.ByteBuffer;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class ByteBufferSource implements Source {
    public final ByteBuffer buffer;
    public final int capacity;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        // slice() starts at the caller's current position, so reads move this view's position, not
        // the caller's. The capacity equals the bytes remaining at construction.
        this.buffer = byteBuffer.slice();
        this.capacity = this.buffer.capacity();
    }

    @Override // tr.Source
    public final void close() {
    }

    @Override // tr.Source
    public final long read(final Buffer okioBuffer, final long j) throws java.io.IOException {
        int limit = this.buffer.position();
        int i = this.capacity;
        if (limit == i) {
            return -1L;
        }
        // Example: position 10, capacity 100, j 8192 gives 8202, so the limit is clamped to 100
        // and write drains the 90 bytes left.
        int position = (int) (this.buffer.position() + j);
        this.buffer.limit(position <= i ? position : i);
        return okioBuffer.write(this.buffer);
    }

    @Override // tr.Source
    public final Timeout timeout() {
        return Timeout.NONE;
    }
}
