package app.core;

import kotlin.jvm.functions.Function1;

public final class ResourceHolder implements Resource {
    public final Function1 factory;
    public Releasable resource;

    public ResourceHolder(Function1 factory) {
        this.factory = factory;
    }

    @Override
    public void open() {
        // The factory always receives DefaultKeys.defaultKey (Composer.Empty). Its result must be a Releasable or a
        // ClassCastException follows.
        resource = (Releasable) this.factory.invoke(DefaultKeys.defaultKey);
    }

    @Override
    public void close() {
    }

    /**
     * Releases at most once and clears the reference, so repeated resets and a reset before open
     * do nothing.
     */
    @Override
    public void reset() {
        Releasable current = this.resource;
        if (current != null) {
            current.release();
        }
        this.resource = null;
    }
}
