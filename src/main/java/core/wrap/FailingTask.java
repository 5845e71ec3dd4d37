package core.wrap;

import app.dispatch2.BadContentTypeException;

public final class FailingTask extends Cover {
    public final Breadcrumb inner;
    public FailingTask(Breadcrumb inner) { this.inner = inner; }
    /**
     * inner is cancelled before the exception is raised. run never returns normally, and a
     * throwable from cancel is rethrown unchanged.
     */
    @Override public void run() {
        try {
            inner.cancel();
            throw new BadContentTypeException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets a checked exception pass through a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
