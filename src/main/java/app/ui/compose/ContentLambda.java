/*
 * Serves as a Compose restart lambda, a Function2 of composer and boxed changed flags, for three
 * composables, and keeps the callback and two flag ints they need. Kind 0 re-enters
 * ContentComposables.drawContent, kind 1 calls a ReadyDishPhotoKt entry, and any other kind calls
 * TimerScreenKt.presetItem.
 */
package app.ui.compose;

import app.weldato.ui.TimerScreenKt;
import app.ingredients.ui.ReadyDishPhotoKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;
    public final int mask;

    /**
     * This overload always sets kind 2, so it is the one that targets presetItem.
     */
    public ContentLambda(int flags, int mask, kotlin.jvm.functions.Function0 content) {
        this.kind = 2;
        this.flags = flags;
        this.content = content;
        this.mask = mask;
    }

    public ContentLambda(kotlin.jvm.functions.Function0 content, int flags, int mask, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer composerArg = (Composer) composer;
        // The second argument is unboxed from Integer, so a null here throws NullPointerException.
        int changedValue = (Integer) changed;
        switch (kind) {
            case 0:
                return ContentComposables.drawContentBridge(flags, content, mask, composerArg, changedValue);
            case 1:
                return ReadyDishPhotoKt.ReadyDishPhotoLoadSectionEntry(flags, content, mask, composerArg, changedValue);
            default:
                return TimerScreenKt.presetItem(flags, content, mask, composerArg, changedValue);
        }
    }
}
