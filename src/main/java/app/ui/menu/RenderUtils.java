/*
 * Holds three Compose bodies: a layout that hosts a per-index lambda, a column body and an
 * index-based image body. It also holds the wrappers Compose needs to restart them. renderLayout
 * and showBody each open a restart group and skip their body when the changed flags and the
 * composer allow it. Each then registers a restart lambda, ImageLambda kind 0 or
 * IndexedFunction2Dispatch kind 10, that later calls back through a WithKey helper with bit 1
 * forced into the flags. renderImage opens no group and only draws or skips.
 */
package app.ui.menu;

import app.compose.lambdas.IndexedFunction2Dispatch;
import app.theme.ThemeProvider;

import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.l4_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.functional.i_2;
import app.functional.n_2;
import app.functional.s_2;

import kotlin.Unit;

import yo.j0_2;

public abstract class RenderUtils {
    private static final void renderLayout(t5.p_2 modifier, int index, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-405031820);
        // Bit 1 of defaults means the modifier was omitted, in which case n_2.a is used instead.
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Without change information from the caller, the modifier is compared with the stored
            // value and recorded in the low slot as 4 when it differs or 2 when it matches.
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The index uses the 0x30 slot: 32 when it differs from the stored value, 16 when it
            // matches.
            dirty |= composerImpl.changed(index) ? 32 : 16;
        }
        // 0x13 keeps bit 0 plus the low bit of each parameter slot, and 18 is 2 plus 16, meaning
        // both parameters are unchanged. Example: changed 0 with the same modifier and index gives
        // dirty 18, so a skipping composer skips. A new index gives 2 plus 32, which is 34, and
        // its masked value of 2 forces a redraw.
        if (((dirty & 0x13) != 18 || !composerImpl.getSkipping())) {
            if (defaultModifier != 0) {
                modifier = n_2.a;
            }
            composerImpl.consume(i_2.b);
            // Only the modifier slot of dirty (mask 0xe) is forwarded, with 0x180 ORed in; the
            // index reaches the content through IndexedFunction2Dispatch kind 11.
            e4_2.a(modifier, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 437578710, true, new IndexedFunction2Dispatch(index, 11)), composerImpl, dirty & 0xe | 0x180);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the original changed and defaults, so a restart applies the
            // default modifier the same way again.
            scope.updateScope(new ImageLambda(modifier, index, changed, defaults));
        }
    }

    /**
     * Public wrapper around the private renderLayout.
     */
    public static final void renderLayoutPublic(t5.p_2 modifier, int index, Composer composer, int changed, int defaults) {
        RenderUtils.renderLayout(modifier, index, composer, changed, defaults);
    }

    public static final void showBody(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1787075667);
        // Any nonzero changed value forces a redraw; only 0 combined with a skipping composer
        // skips.
        if ((changed != 0 || !composerImpl.getSkipping())) {
            com.bumptech.glide.d_2.H(null, MenuComposables.INSTANCE.getColumnContent(), composerImpl, 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // IndexedFunction2Dispatch kind 10 carries the changed flags for the restart.
            scope.updateScope(new IndexedFunction2Dispatch(changed, 10));
        }
    }

    private static final Unit renderImage(int index, Composer composer, int changed) {
        // Unless the low two bits read 2, the body draws even while the composer is skipping.
        boolean shouldRender = (changed & 3) != 2;
        int forced = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            t5.p_2 modifier = j0_2.E(n_2.a);
            t5.a_2 background = new t5.a_2(index);
            f6.a_2 colors = ThemeProvider.INSTANCE.colors();
            // The modifier chain combines j0_2.E of n_2.a, an a_2 built from the index and the
            // theme colors, then hands the empty-state content to l4_2.a.
            l4_2.a(com.bumptech.glide.c_2.P(modifier, background, new t5.e_2(new s_2(colors))), 2, 1, MenuComposables.INSTANCE.getEmptyStateContent(), composerImpl, 3072, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Unlike renderLayout and showBody, this body opens no restart group and registers no
        // restart lambda.
        return Unit.INSTANCE;
    }

    private static final Unit renderLayoutWithKey(t5.p_2 modifier, int index, int changed, int defaults, Composer composer, int ignored) {
        // Bit 1 is forced into the flags before re-entry; the trailing int is never read.
        RenderUtils.renderLayout(modifier, index, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit renderImageBridge(int index, Composer composer, int changed) {
        return RenderUtils.renderImage(index, composer, changed);
    }

    public static Unit renderImageWithKey(t5.p_2 modifier, int index, int changed, int defaults, Composer composer, int ignored) {
        return RenderUtils.renderLayoutWithKey(modifier, index, changed, defaults, composer, ignored);
    }

    public static Unit showBodyBridge(int changed, Composer composer, int ignored) {
        return RenderUtils.showBodyWithKey(changed, composer, ignored);
    }

    private static final Unit showBodyWithKey(int changed, Composer composer, int ignored) {
        // Bit 1 is forced into the flags before re-entering showBody; the trailing int is never
        // read.
        RenderUtils.showBody(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
