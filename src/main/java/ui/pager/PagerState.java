/*
 * Pager state whose page count comes from a function held in observable state, so a new function
 * can be set without creating a new state. SAVER saves and restores instances through list save
 * and restore functions.
 */
package ui.pager;

import kotlin.jvm.functions.Function0;
import restorefn.RestoreFunction;
import app.core.ComposerKt;
import runtime.MutableState;
import saveable.Saveable;
import savefn.SaveFunction;
import savers.Saver;

public final class PagerState extends PagerStateBase {
    public static final Saver SAVER = Saveable.listSaver(new SaveFunction(17), new RestoreFunction(8));
    public final MutableState pageProvider;

    public PagerState(int i, float f, Function0 clickCallback) {
        super(i, f);
        this.pageProvider = ComposerKt.mutableStateOf(clickCallback);
    }

    @Override
    public final int pageCount() {
        // The function is called on every read and must return a Number; the count is not cached.
        return ((Number) ((Function0) this.pageProvider.getValue()).invoke()).intValue();
    }
}
