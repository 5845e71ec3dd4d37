/*
 * Holds one full set of ContentHost.render arguments so the call can be replayed with a new
 * Composer. invoke converts its int argument and then discards it, and re-runs render with the
 * stored values, rebuilt changed flags and the stored flags.
 */
package app.ui.interaction;

import androidx.compose.ui.Modifier;
import app.combinators.ModifierSlot;
import app.compose.runtime.Alignment;
import androidx.compose.runtime.Composer;
import app.coroutines7.Unit;
import kotlin.jvm.functions.Function2;
import graphics.Brush;
import painting.ContentSlot;

public final class ContentRecomposer implements Function2 {
    public final ContentSlot content;
    public final String label;
    public final Modifier modifier;
    public final ModifierSlot slot;
    public final Alignment alignment;
    public final float weight;
    public final Brush paint;
    /**
     * changed is the flag word from the original call. flags is passed to render unchanged.
     */
    public final int changed;
    public final int flags;

    public ContentRecomposer(ContentSlot content, String label, Modifier modifier, ModifierSlot slot, Alignment alignment, float weight, Brush paint, int changed, int flags) {
        this.content = content;
        this.label = label;
        this.modifier = modifier;
        this.slot = slot;
        this.alignment = alignment;
        this.weight = weight;
        this.paint = paint;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object op1, Object op2) {
        Composer p1 = (Composer) op1;
        ((Number) op2).intValue();
        ContentSlot param1 = this.content;
        String param2 = this.label;
        Modifier param3 = this.modifier;
        ModifierSlot param4 = this.slot;
        Alignment param5 = this.alignment;
        float param6 = this.weight;
        Brush param7 = this.paint;
        int param8 = this.changed;
        // Setting the lowest bit before updateChangedFlags follows the Compose convention for
        // restart calls, marking the replayed render as forced so it is not skipped as unchanged.
        int param9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(param8 | 1);
        ContentHost.render(param1, param2, param3, param4, param5, param6, param7, p1, param9, this.flags);
        return Unit.INSTANCE;
    }
}
