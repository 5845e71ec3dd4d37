/*
 * Immutable value for a range given by start and end ints, with toString, equality and hashing
 * built from both fields.
 */
package feedback;

public final class RequiredSpan extends SpanBase {

    public final int start;

    public final int end;

    public RequiredSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequiredSpan)) {
            return false;
        }
        RequiredSpan span = (RequiredSpan) other;
        return start == span.start && this.end == span.end;
    }

    @Override
    public final int hashCode() {
        // Mixes both ints: start 2, end 5 gives 31*2+5 = 67, the same as any other RequiredSpan
        // with those bounds.
        return (31 * Integer.hashCode(start)) + Integer.hashCode(end);
    }

    @Override
    public final String toString() {
        return "Required(start=" + start + ", end=" + end + ')';
    }
}
