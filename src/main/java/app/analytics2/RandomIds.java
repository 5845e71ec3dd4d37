/*
 * An immutable pair of an int and a long with value equality, so two instances built from the same
 * numbers are equal and hash alike.
 */
package app.analytics2;

public final class RandomIds {

    private final int random;

    private final long timeMillis;

    public RandomIds(int random, long timeMillis) {
        this.random = random;
        this.timeMillis = timeMillis;
    }

    public final int getRandom() {
        return this.random;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RandomIds)) return false;
        RandomIds randomIds = (RandomIds) other;
        if (this.random != randomIds.random) return false;
        return this.timeMillis == randomIds.timeMillis;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the int's hash plus the long's hash; for random 1 and timeMillis 2
        // that gives 31 + 2 = 33.
        int hash = Integer.hashCode(this.random) * 31;
        return Long.hashCode(this.timeMillis) + hash;
    }

    @Override
    public String toString() {
        // The text label reads timeInMillis, while the field and getter use timeMillis.
        return "RandomIds(random=" + this.random + ", timeInMillis=" + this.timeMillis + ")";
    }
}
