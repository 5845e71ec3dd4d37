/*
 * A Releasable whose release call has no effect and which holds no state.
 */
package app.layout2;

import app.core.Releasable;

public final class NoOpCallback implements Releasable {
    @Override
    public final void release() {
    }
}
