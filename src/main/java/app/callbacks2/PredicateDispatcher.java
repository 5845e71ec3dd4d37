/*
 * Tests an l12 item with one of five ny1 predicates, passing the stored owner; kind 2 maps to d
 * and kind 3 to c, while 4 or any unlisted kind uses e.
 */
package app.callbacks2;

import yads.k22;
import yads.l12;
import yads.ny1;

public final class PredicateDispatcher implements k22 {
    public final int kind;
    public final ny1 owner;

    public PredicateDispatcher(ny1 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean a(l12 item) {
        switch (kind) {
            case 0:
                return ny1.a(owner, item);
            case 1:
                return ny1.b(owner, item);
            case 2:
                return ny1.d(owner, item);
            case 3:
                return ny1.c(owner, item);
            default:
                return ny1.e(owner, item);
        }
    }
}
