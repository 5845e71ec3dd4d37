/*
 * Forwards a dialog button press, with the pressed button index, to o90_2.b when kind is 0 and to
 * o90_2.a for any other kind.
 */
package app.callbacks2;

import android.content.DialogInterface;

import yads.o90_2;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            o90_2.b(dialogInterface, which);
        } else {
            o90_2.a(dialogInterface, which);
        }
    }
}
