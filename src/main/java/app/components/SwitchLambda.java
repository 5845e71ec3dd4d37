/*
 * Composable lambda that pairs a label with a click callback. When invoked with a Composer and a
 * flag int, it renders one of five composables chosen by kind. ErrorContentKt builds kind 1 to
 * draw its error button. The two-argument constructor sets kind 4, which, like any value above 3,
 * draws a snackbar with an action.
 */
package app.components;

import androidx.compose.runtime.Composer;
import app.snackbar.SnackbarMessageKt;
import app.ui.compose2.ComposeDialogs;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class SwitchLambda implements Function2 {
    public final String label;
    public final int kind;
    public final Function0 callback;

    public SwitchLambda(Function0 callback, String label) {
        this.kind = 4;
        this.label = label;
        this.callback = callback;
    }

    public SwitchLambda(Function0 callback, String label, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer it = (Composer) p0;
        // The flag int is passed on unchanged, and every target receives the label first, then the
        // callback.
        int $composer1 = (Integer) p1;
        // The kind selects which composable this lambda renders.
        switch (this.kind) {
            case 0:
                return TextButtonSupport.ClickableText(this.label, this.callback, it, $composer1);
            case 1:
                return ErrorContentKt.showErrorButton(this.label, this.callback, it, $composer1);
            case 2:
                return ComposeDialogs.actionButtonEntry(this.label, this.callback, it, $composer1);
            case 3:
                return ComposeDialogs.secondaryActionButtonEntry(this.label, this.callback, it, $composer1);
            default:
                return SnackbarMessageKt.SnackbarWithAction(this.label, this.callback, it, $composer1);
        }
    }
}
