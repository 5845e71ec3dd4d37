/*
 * Draw node whose i method casts the received scope to h0_2 and hands it to the stored
 * DrawCallback.
 */
package app.ui.interaction;

import g2.c_2;
import ui.layout.h0_2;

public final class CallbackDrawNode implements b2.h_2 {
    public final DrawCallback callback;

    public CallbackDrawNode(DrawCallback drawCallback) {
        this.callback = drawCallback;
    }

    @Override
    public final void i(c_2 scope) {
        this.callback.draw((h0_2) scope);
    }
}
