/*
 * Zero-argument function whose single captured object must match kind: a Clip for createClipState
 * at kind 0, a ClipList for computePageCount at kind 1, and a List for toClipList otherwise. The
 * cast runs on every invoke, so a mismatch fails only when the function is called.
 */
package app.article.ui;

import java.util.List;

import app.clip.Clip;
import app.clips.ClipList;

import kotlin.jvm.functions.Function0;

public final class SupplierSwitchCapture implements Function0 {
    public final int kind;
    public final Object captured;

    public SupplierSwitchCapture(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ClipItemKt.createClipState((Clip) captured);
            case 1:
                return ClipsViewKt.computePageCount((ClipList) captured);
            default:
                return ClipsViewKt.toClipList((List) captured);
        }
    }
}
