/*
 * Immutable range value with start and end ints; equality and hashing use both, and toString
 * prints them after a Strike label.
 */
package feedback;

public final class StrikeSpan extends SpanBase {

    public final int start;

    public final int end;

    public StrikeSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StrikeSpan)) {
            return false;
        }
        StrikeSpan span = (StrikeSpan) other;
        return start == span.start && this.end == span.end;
    }

    @Override
    public int hashCode() {
        // Start 0, end 4 gives 31*0+4 = 4, so spans that are equal by value always hash alike.
        return (31 * Integer.hashCode(start)) + Integer.hashCode(end);
    }

    @Override
    public String toString() {
        return "Strike(start=" + start + ", end=" + end + ')';
    }
}
