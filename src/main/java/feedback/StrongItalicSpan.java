/*
 * Immutable pair of start and end ints. Two StrongItalicSpan values are equal only when both ints
 * match, and a span never equals another SpanBase type with the same bounds.
 */
package feedback;

public final class StrongItalicSpan extends SpanBase {

    public final int start;

    public final int end;

    public StrongItalicSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StrongItalicSpan)) {
            return false;
        }
        StrongItalicSpan span = (StrongItalicSpan) other;
        return start == span.start && this.end == span.end;
    }

    @Override
    public int hashCode() {
        // Start 3, end 7 hashes to 31*3+7 = 100.
        return (31 * Integer.hashCode(start)) + Integer.hashCode(end);
    }

    @Override
    public String toString() {
        return "StrongItalic(start=" + start + ", end=" + end + ')';
    }
}
