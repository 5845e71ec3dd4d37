/*
 * One adapter class answering many callback interfaces. implId chooses the branch taken in apply,
 * create and isValid(Object), while the remaining methods ignore it. apply maps ids 5, 6, 8, 9, 23
 * and 24 to fixed conversions and treats any other id as a Sample cast. create chooses among three
 * registrar calls, and isValid(Object) among four JSON checks. Several callbacks are no-ops,
 * getSize returns null, and apply's id 6 builds a second adapter with id 8 for nested entries.
 */
package app.core;

import android.util.Size;

import com.google.firebase.datatransport.TransportRegistrar;
import com.yandex.div.internal.AssertionErrorHandler;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonParsers;
import com.yandex.div.internal.parser.JsonTopologicalSorting;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.storage.database.DatabaseOpenHelperProvider;

import app.callbacks.ExtractorCallback;
import app.chunks.ChunkExtractor;
import app.chunks.Sample;
import app.emitters.Emitter;
import app.extractor.Extractor;
import app.extractor.ExtractorFactory;
import app.feed.FeedItem;
import app.handlers.Handler;
import app.lists.FrozenList;
import app.lists.ListTransforms;
import app.longlist.NewsItem;
import app.messages.Message;
import app.metadata.MetadataBuilder;
import app.metadata.MetadataEntry;
import app.observers.Observer;
import app.responses.ResponseHandler;
import app.results.OperationResult;
import app.segments.Segment;
import app.segments.SegmentFactories;
import app.sort.SortComparator;
import app.timer.TimerStatus;
import app.tracks.TrackEvent;
import app.tracks.TrackSource;
import textinput.TextInputListener;

import java.io.IOException;
import java.util.List;

public final class TaggedAdapter implements ProductItem, ExtractorCallback, AssertionErrorHandler, ResponseHandler, NewsItem, Emitter, ValueValidator, ListValidator, Handler, Observer, TimerStatus, SortComparator, FeedItem, DatabaseOpenHelperProvider, TextInputListener, ExtractorFactory {
    // Selects which of the shared implementations this instance performs.
    public final int implId;

    public TaggedAdapter(int implId) {
        this.implId = implId;
    }

    @Override
    public final void dispose() {
    }

    /**
     * accept only dereferences the event's payload: a non-TrackEvent argument fails the cast, and
     * a null payload throws NullPointerException.
     */
    @Override
    public final void accept(Object obj) {
        ((TrackEvent) obj).payload.getClass();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.implId) {
            case 5:
                {
                    Extractor extractor = (Extractor) obj;
                    extractor.getClass();
                    return extractor.getClass().getSimpleName();
                }
            case 6:
                // Each track group is converted through a new TaggedAdapter(8), and the results
                // are frozen into a copy.
                return FrozenList.copyOf(ListTransforms.transform(((TrackSource) obj).getTrackGroups().groups, new TaggedAdapter(8)));
            case 8:
                return ((MetadataEntry) obj).value;
            case 9:
                {
                    // Sizes a byte array from the message and has the message write into an output
                    // over it. It throws if the output's f differs from that size, and wraps an
                    // IOException as an unchecked exception.
                    com.google.protobuf.q_2 message = (Message) obj;
                    try {
                        int size = message.c(null);
                        byte[] bytes = new byte[size];
                        com.google.protobuf.f_2 output = new com.google.protobuf.f_2(size, bytes);
                        message.d(output);
                        if (size - output.f != 0) {
                            throw new IllegalStateException("Did not write as much data as expected.");
                        }
                        return bytes;
                    } catch (IOException e) {
                        throw new RuntimeException("Serializing " + Message.class.getName() + " to a byte array threw an IOException (should never happen).", e);
                    }
                }
            case 23:
                return ((Segment) obj).data;
            case 24:
                return ((Segment) obj).length;
            // Any id without its own case, for example 7, just casts obj to Sample and returns it;
            // a non-Sample throws ClassCastException.
            default:
                return (Sample) obj;
        }
    }

    @Override
    public final void populateMetadata(MetadataBuilder builder) {
    }

    // COMM or MLLT frame ids; for major version 2 the fourth id is not checked.
    @Override
    public final boolean matchesFrame(int majorVersion, int id0, int id1, int id2, int id3) {
        // For majorVersion 2, the ids C, O, M, X match; for version 3 the same ids do not.
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2)) || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call returns a fresh one-element array holding a ChunkExtractor built with the
        // default segment factory and 16.
        return new Extractor[]{new ChunkExtractor(SegmentFactories.DEFAULT, 16)};
    }

    @Override
    public final void handle(OperationResult result) {
    }

    /**
     * No size is reported; callers get null.
     */
    @Override
    public final Size getSize() {
        return null;
    }

    @Override
    public final Object create(com.google.crypto.tink.internal.s_2 container) {
        // Id 1 uses c, id 2 uses b, and every other id uses a.
        switch (this.implId) {
            case 1:
                return TransportRegistrar.c(container);
            case 2:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public final boolean isValid(Object obj) {
        // Ids 10, 11 and 12 pick their own checks, and other ids use JsonTopologicalSorting. Ids
        // 10, 12 and the default cast obj to String, while 11 passes it uncast.
        switch (this.implId) {
            case 10:
                return JsonFieldParser.a((String) obj);
            case 11:
                return JsonParsers.d(obj);
            case 12:
                return JsonParsers.a((String) obj);
            default:
                return JsonTopologicalSorting.a((String) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // List validation ignores implId and always delegates to JsonParsers.c.
        return JsonParsers.c(list);
    }
}
