/*
 * Mutable int counter with value equality: two instances are equal exactly when their counts
 * match.
 */
package app.metrics;

import app.articles.BooleanHasher;

public final class DeltaCounter {
    public int count;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) obj).count;
    }

    public final int hashCode() {
        // Integer.hashCode returns the count itself, so equal counters hash alike.
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        return BooleanHasher.appendAndClose(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
