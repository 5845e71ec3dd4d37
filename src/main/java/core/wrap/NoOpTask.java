/*
 * Shared Cover whose run() does nothing, used where no work is needed.
 */
package core.wrap;

public final class NoOpTask extends Cover {
    public static final NoOpTask INSTANCE = new NoOpTask();
    @Override public void run() { /* no-op */ }
}
