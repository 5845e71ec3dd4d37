/*
 * Immutable start and end pair compared by both fields; a StrongSpan and another span class with
 * equal bounds stay unequal because of the type check.
 */
package feedback;

public final class StrongSpan extends SpanBase {

    public final int start;

    public final int end;

    public StrongSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StrongSpan)) {
            return false;
        }
        StrongSpan span = (StrongSpan) other;
        return start == span.start && this.end == span.end;
    }

    @Override
    public int hashCode() {
        // Start 1, end 2 gives 31*1+2 = 33.
        return (31 * Integer.hashCode(start)) + Integer.hashCode(end);
    }

    @Override
    public String toString() {
        return "Strong(start=" + start + ", end=" + end + ')';
    }
}
