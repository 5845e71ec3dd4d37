/*
 * Sends a click, together with the stored owner and listener, to mr1.a when kind is 0 and to mr1.b
 * otherwise.
 */
package app.callbacks2;

import android.view.View;

import yads.mr1;
import yads.y90_2;

public final class PairClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final mr1 owner;
    public final y90_2 listener;

    public PairClickDispatcher(mr1 owner, y90_2 listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            mr1.a(owner, listener, view);
        } else {
            mr1.b(owner, listener, view);
        }
    }
}
