/*
 * One-argument function whose input type depends on kind: a ClipEvent for kind 0, a
 * ProgressSnapshot for kind 1 and a Context for any other kind. It holds no other state and
 * returns the called function's result; a mismatched input throws ClassCastException.
 */
package app.article.ui;

import android.content.Context;

import app.clips.ClipEvent;
import app.coroutines7.ProgressSnapshot;

import kotlin.jvm.functions.Function1;

public final class FunctionDispatch implements Function1 {
    public final int kind;

    public FunctionDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                return ClipItemKt.onEvent((ClipEvent) input);
            case 1:
                return ClipItemKt.restoreProgress((ProgressSnapshot) input);
            default:
                return ClipItemKt.createTextureViewValue((Context) input);
        }
    }
}
