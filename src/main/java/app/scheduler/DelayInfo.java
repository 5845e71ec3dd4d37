/*
 * Immutable pair of an int id and a long timeMillis value.
 */
package app.scheduler;

public final class DelayInfo {
    public final int id;
    public final long timeMillis;

    public DelayInfo(int id, long timeMillis) {
        this.id = id;
        this.timeMillis = timeMillis;
    }
}
