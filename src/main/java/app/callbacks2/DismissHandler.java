/*
 * Stateless dismiss listener that passes the dismissed dialog straight to id_2.a.
 */
package app.callbacks2;

import android.content.DialogInterface;

import yads.id_2;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        id_2.a(dialogInterface);
    }
}
