/*
 * Yields non-blank lines one at a time with one line of lookahead. hasNext() fills the pending
 * slot, first from the queued lines and only when the queue is empty from the reader, where it
 * trims each line and skips blank ones. next() calls hasNext(), then hands out the pending line
 * and clears the slot. Calling hasNext() any number of times before next() consumes nothing
 * further.
 */
package streams;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.NoSuchElementException;

public final class PeekingLineReader {
    /**
     * Lines queued here are served before anything is read from the reader.
     */
    public final ArrayDeque buffered;
    public final BufferedReader reader;
    /**
     * Holds the line found by hasNext() but not yet returned; null means the next check must fetch
     * again.
     */
    public String pending = null;
    /**
     * Stored and switched on, yet both branches in hasNext() and next() run identical steps.
     */
    public final int mode;

    public PeekingLineReader(ArrayDeque arrayDeque, BufferedReader bufferedReader, int mode) {
        this.mode = mode;
        this.buffered = arrayDeque;
        this.reader = bufferedReader;
    }

    public final boolean hasNext() throws IOException {
        switch (this.mode) {
            case 0:
                // A line already waiting is kept, so repeated hasNext() calls return true without
                // reading more.
                if (this.pending == null) {
                    if (this.buffered.isEmpty()) {
                        // Skip blank lines until a non-empty one or the end of input
                        while (true) {
                            String readLine = this.reader.readLine();
                            // At end of input this leaves pending null, so a later hasNext() asks
                            // the reader again instead of remembering the end.
                            this.pending = readLine;
                            if (readLine != null) {
                                String trim = readLine.trim();
                                // The trimmed form is what next() returns: reader lines "  a ",
                                // "", "b" give "a", then "b", with the empty line skipped.
                                this.pending = trim;
                                if (!trim.isEmpty()) {
                                    break;
                                }
                            } else {
                                return false;
                            }
                        }
                    } else {
                        // ArrayDeque holds no nulls, so a non-empty queue always yields a line;
                        // queued lines are used as they are, neither trimmed nor checked for
                        // blankness.
                        String str = (String) this.buffered.poll();
                        this.pending = str;
                    }
                }
                return true;
            // Repeats case 0 step for step.
            default:
                if (this.pending == null) {
                    if (this.buffered.isEmpty()) {
                        while (true) {
                            String readLine2 = this.reader.readLine();
                            this.pending = readLine2;
                            if (readLine2 != null) {
                                String trim2 = readLine2.trim();
                                this.pending = trim2;
                                if (!trim2.isEmpty()) {
                                    break;
                                }
                            } else {
                                return false;
                            }
                        }
                    } else {
                        String str2 = (String) this.buffered.poll();
                        this.pending = str2;
                    }
                }
                return true;
        }
    }

    public final String next() throws IOException {
        switch (this.mode) {
            case 0:
                // Running out of lines, whether from an empty queue or the reader's end, throws
                // rather than returning null.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String str = this.pending;
                // Clearing the slot makes the next hasNext() fetch a new line.
                this.pending = null;
                return str;
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String str2 = this.pending;
                this.pending = null;
                return str2;
        }
    }
}
