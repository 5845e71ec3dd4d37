/*
 * Single-method callback that CallbackDrawNode forwards each draw scope to.
 */
package app.ui.interaction;

import ui.layout.h0_2;

public interface DrawCallback {
    void draw(h0_2 scope);
}
