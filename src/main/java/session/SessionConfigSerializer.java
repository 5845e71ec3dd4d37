/*
 * Reads and writes a NewsItem as JSON text through the v0_2 interface. a() supplies the default
 * value, c() decodes a stream, and b() encodes a value onto a stream. Both directions use the
 * shared xq.d_2.d format with NewsItem's serializer.
 */
package session;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutines4.v0_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.hex.s_2;

import kotlin.Unit;

public final class SessionConfigSerializer implements v0_2 {
    public static final SessionConfigSerializer INSTANCE = new SessionConfigSerializer();
    /**
     * Default built with all five constructor arguments null and returned by a().
     */
    public static final NewsItem DEFAULT = new NewsItem(null, null, null, null, null);

    @Override
    public final Object a() {
        return DEFAULT;
    }

    @Override
    public final Object c(InputStream inputStream, kotlin.coroutines.Continuation continuation) throws h5.b_2 {
        try {
            xq.d_2 jsonFormat = xq.d_2.d;
            // Reads the whole stream, then turns the bytes into text before decoding.
            String text = s_2.b0(b4_2.L(inputStream));
            jsonFormat.getClass();
            return (NewsItem) jsonFormat.b(text, NewsItem.Companion.serializer());
        } catch (Exception e) {
            throw new h5.b_2("Cannot parse session configs", e);
        }
    }

    @Override
    public final Object b(Object value, OutputStream outputStream, kotlin.coroutines.Continuation continuation) throws IOException {
        // An IOException from write is not caught here, and the stream is not closed.
        outputStream.write(s_2.d0(xq.d_2.d.c(NewsItem.Companion.serializer(), (NewsItem) value)));
        return Unit.INSTANCE;
    }
}
