/*
 * A single class implements thirteen interfaces; an int type picks the branch in the two methods
 * whose behaviour differs, b and toString. Most other interface methods do nothing, return null or
 * return a fixed value, and two static helpers adjust HTTP responses and header names. Method f
 * shortens stack traces by collapsing long runs of a repeated block of frames. Method e throws any
 * h5.b_2 through the generic rethrow helper, so it never returns normally.
 */
package analytics.bridge;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.internal.measurement.l9_2;
import com.google.android.gms.internal.measurement.m9;
import com.google.android.gms.internal.measurement.n9_2;
import com.vk.push.core.remote.config.omicron.OmicronEnvironment;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public final class AlphaEnvironment implements af.v_2, k6.b_2, OmicronEnvironment, su.a_2, f7.s_2, gc.a_2, hi.a_2,
        h5.c_2, jh.j_2, ho.a_2, lc.n_2, lc.a0_2, ox.b_2 {
    /**
     * Shared instance with type 0, so b builds a Mac and toString falls back to the default Object
     * text.
     */
    public static final AlphaEnvironment INSTANCE = new AlphaEnvironment(0);
    // Selects the behaviour where the implementations differ.
    public final int type;

    public AlphaEnvironment(int type) {
        this.type = type;
    }

    // Returns the response without its body.
    public static final okhttp3.Response stripBody(okhttp3.Response response) {
        // A null response, or one whose h is null, is returned unchanged; otherwise a builder from
        // p() has g set to null, and a() builds the response that is returned.
        if ((response != null ? response.h : null) != null) {
            er.q0_2 builder = response.p();
            builder.g = null;
            response = builder.a();
        }
        return response;
    }

    // Whether the header is not a hop-by-hop header.
    public static boolean isEndToEnd(String name) {
        // Comparisons ignore case, so "keep-alive" is also rejected; a null name returns true
        // because equalsIgnoreCase(null) is false.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    @Override
    public File a(cc.e_2 key) {
        return null;
    }

    @Override
    public void accept(Object value) {}

    @Override
    public Object b(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Type 16 returns a Cipher and every other type returns a Mac; with a null provider the
        // lookup searches the installed providers.
        switch (type) {
            case 16:
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            default:
                return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
        }
    }

    @Override
    public o7.o_2 c(f7.o_2 state, f7.l extra) {
        return new f7.r_2(state, extra);
    }

    @Override
    public void d(Bitmap bitmap, fc.a_2 pool) {}

    @Override
    public Object e(h5.b_2 error) {
        try {
            // Throwing and catching at once sends the error through rethrow, which lets it escape
            // without a throws clause.
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public StackTraceElement[] f(StackTraceElement[] elements) {
        // The map keeps the latest index of each frame. When a frame was seen at start and the
        // block from start to index repeats right at index, the block is copied only while repeats
        // is below 10, and the loop jumps past it. Example with A B A B A B: index 2 finds A at 0
        // and a matching block of 2, so size goes to 4 and repeats to 2; index 4 repeats this, so
        // size reaches 6.
        HashMap map = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[elements.length];
        int size = 0;
        int repeats = 1;
        int last;
        for (int index = 0; index < elements.length; index = last + 1) {
            StackTraceElement element = elements[index];
            Integer previous = (Integer) map.get(element);
            copy: {
                if (previous != null) {
                    int start = previous;
                    int length = index - start;
                    // A candidate repeat is only checked when it fits in the frames that remain.
                    if (index + length <= elements.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= length) {
                                int count = index - previous.intValue();
                                if (repeats < 10) {
                                    System.arraycopy(elements, index, trimmed, size, count);
                                    size += count;
                                    repeats++;
                                }
                                // Sets last to index + count - 1, so the loop step lands on the
                                // first frame after the repeated block.
                                count--;
                                last = count + index;
                                break copy;
                            }
                            if (!elements[start + offset].equals(elements[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                // A frame that does not start a repeated block is copied on its own and resets the
                // run count to 1.
                trimmed[size] = elements[index];
                size++;
                repeats = 1;
                last = index;
            }
            map.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[size];
        System.arraycopy(trimmed, 0, result, 0, size);
        // When no frame was dropped, the caller gets back its own array rather than the copy.
        if (size < elements.length) {
            return result;
        }
        return elements;
    }

    @Override
    public o7.o_2 g() {
        return new f7.r_2(f7.o_2.l, null);
    }

    @Override
    public Object h() {
        m9 flags = (m9) l9_2.c.b.b;
        // The value of n9_2.a.b() is unboxed and then boxed into a new Boolean object.
        boolean booleanValue = (Boolean) n9_2.a.b();
        return new Boolean(booleanValue);
    }

    @Override
    public void i(cc.e_2 key, bn.c_2 writer) {}

    @Override
    public void k(MediaExtractor extractor, Object source) throws IOException {
        // Source must be a ParcelFileDescriptor; any other object throws ClassCastException.
        extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public void m() {}

    @Override
    public void n(MediaMetadataRetriever retriever, Object source) {
        retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public String name() {
        return "ALPHA";
    }

    @Override
    public void onComplete(Throwable e) {}

    @Override
    public String toString() {
        switch (type) {
            // Only type 18 has a fixed name.
            case 18:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked at run time, so checked exceptions pass through
        // unchanged; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
