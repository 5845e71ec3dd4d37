/*
 * Input stream that reads from a byte source one byte at a time and keeps a copy of every byte it
 * returns in an in-memory buffer. Since only the single-byte read is overridden, InputStream's
 * inherited bulk reads go through it as well and get recorded too.
 */
package streams;

import decoding.DecodingException;

import io.ktor.utils.io.m0_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import reading.ReadException;

import source.ByteSource;
import source.SourceException;

public final class RecordingInputStream extends InputStream {
    public final ByteArrayOutputStream buffer;
    public final ByteSource source;

    public RecordingInputStream(ByteSource byteSource) {
        this.source = byteSource;
        this.buffer = new ByteArrayOutputStream();
    }

    @Override // java.io.InputStream
    public final int read() throws m0_2, UnsupportedEncodingException, ReadException, SourceException, DecodingException {
        int read = this.source.read();
        // The end-of-stream marker -1 is passed on to the caller but never written to the buffer.
        if (read != -1) {
            this.buffer.write(read);
        }
        return read;
    }
}
