/*
 * Captures the snapshots before and after a failed operation, together with that operation and its
 * position. getMessage rebuilds the text on every call: a header with the op index, then the lines
 * produced by OpMessageLines, capped at 50 and joined with newlines.
 */
package app.core;

import app.collections.CollectionJoinKt;
import app.collections.EmptyList;
import app.hex.SemanticsConfiguration;
import app.ops.Operation;
import app.ops.StateSnapshot;
import app.sequences.SequenceBuilders;
import com.google.android.gms.internal.measurement.k5_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Thrown when executing an [Operation] fails; the message names the failed op number
 * and lists details of the failure.
 */
public final class OpExecutionException extends RuntimeException {
    public final StateSnapshot inputState;
    public final StateSnapshot outputState;
    public final Operation failedOp;
    public final int failedOpIndex;

    public OpExecutionException(StateSnapshot inputState, StateSnapshot outputState, Operation failedOp, int failedOpIndex, Exception cause) {
        super(cause);
        this.inputState = inputState;
        this.outputState = outputState;
        this.failedOp = failedOp;
        this.failedOpIndex = failedOpIndex;
    }

    @Override
    public final String getMessage() {
        // The text after each newline starts with whitespace and a '|' marker, and trimMargin
        // below consumes these markers; for index 3 the header reads "Failed to execute op number
        // 3:".
        StringBuilder builder = new StringBuilder("\n            |Failed to execute op number ").append(this.failedOpIndex)
                .append(":\n            |");
        Iterator iterator = SequenceBuilders.iterator(new OpMessageLines(this, null));
        List lines;
        // Copies the sequence into a list: an empty sequence gives the shared empty list, one line
        // gives a singleton list, and more lines give an ArrayList.
        if (!iterator.hasNext()) {
            lines = EmptyList.INSTANCE;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                lines = kotlin.collections.CollectionsKt.listOf(first);
            } else {
                ArrayList list = new ArrayList<>();
                list.add(first);
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
                lines = list;
            }
        }
        // Only the first 50 lines are joined, one per line, so a very long detail sequence is cut
        // off rather than flooding the message.
        return SemanticsConfiguration.trimMargin(builder.append(CollectionJoinKt.joinToString$default((Iterable) CollectionJoinKt.take(50, lines), "\n", null, null, null, 62))
                .append("\n            ").toString());
    }
}
