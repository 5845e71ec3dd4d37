/*
 * Compose UI for a loader: LoaderContent reaches LoaderBody through invokeLoader. LoaderBody opens
 * a restart group and skips when its modifier is reported unchanged. Otherwise it emits a layout
 * node tagged "Loader" and places inside it a centered child drawn with the theme accent color.
 * numberOfStates serves as the Compose changed mask and numberOfTransitions as the
 * default-argument mask.
 */
package loader;

import app.components.DispatchLambda;

import app.ui.u4_2;

import app.ui.core.n2_2;
import app.ui.core.t_2;
import app.ui.core.x_2;

import androidx.compose.runtime.ScopeUpdateScope;
import app.core.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import testing.TestTagModifier;

import ui2.AppTheme;

import app.compose.runtime.o0_2;

import app.combinators.c_2;
import app.combinators.i_2;
import androidx.compose.ui.Modifier;

import ui.layout.f_2;
import ui.layout.g_2;
import ui.layout.h_2;

import kotlin.Unit;

public abstract class LoaderComposables {

    /**
     * Always returns Unit.INSTANCE. The argument i is passed on as n, which invokeLoader never reads.
     */
    public static Unit LoaderContent(final int numberOfStates, final int numberOfTransitions, final Modifier modifier, final Composer composer, final int i) {
        return invokeLoader(modifier, numberOfStates, numberOfTransitions, composer, i);
    }

    /**
     * Bits 1-2 of numberOfStates describe modifier, and bit 0 of numberOfTransitions says modifier
     * was omitted.
     */
    public static final void LoaderBody(Modifier modifier, Composer composer, final int numberOfStates, final int numberOfTransitions) {
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(673316465);
        // If bit 0 of numberOfTransitions is set, no modifier was supplied, and it is replaced by
        // Modifier.Companion below.
        final int useDefault = numberOfTransitions & 1;
        int dirty;
        // Builds the changed bits for modifier: a default sets 6 (static); otherwise, if the
        // caller left the bits at 0, it asks the Composer, giving 4 for changed or 2 for same; any
        // other caller value is kept.
        if (useDefault != 0) {
            dirty = numberOfStates | 6;
        } else if ((numberOfStates & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | numberOfStates;
        } else {
            dirty = numberOfStates;
        }
        // The body runs unless the low two bits of dirty are exactly 2 while the composer is
        // skipping; for example, dirty 2 during skipping goes to skipToGroupEnd and keeps the
        // previous output.
        if (((dirty & 3) != 2 || !composerImpl.getSkipping())) {
            final Modifier companion = Modifier.Companion;
            if (useDefault != 0) {
                modifier = companion;
            }
            // The caller's modifier comes first, then n2_2.c, then the "Loader" test tag used to
            // find this node.
            final Modifier taggedModifier = TestTagModifier.withTestTag(modifier.f(n2_2.c), "Loader");
            final o0_2 measurePolicy = t_2.d(c_2.b, false);
            final int compositeKeyHash = composerImpl.getCompoundKeyHash();
            final CompositionLocalMap compositionContext = composerImpl.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, taggedModifier);
            h_2.O1.getClass();
            final f_2 nodeFactory = g_2.b;
            composerImpl.startReusableNode();
            // A new node is created from nodeFactory only while inserting; otherwise the existing
            // node is reused, keeping startReusableNode and endNode paired.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            }
            else {
                composerImpl.useNode();
            }
            // These calls hand the measure policy, composition locals, compound key hash and
            // materialized modifier to the node through g_2 entries.
            j_2.H(composerImpl, measurePolicy, g_2.f);
            j_2.H(composerImpl, compositionContext, g_2.e);
            j_2.w(composerImpl, compositeKeyHash, g_2.g);
            j_2.D(composerImpl, g_2.h);
            j_2.H(composerImpl, materializedModifier, g_2.d);
            final long color = AppTheme.current.colors(composerImpl, AppTheme.colorsKey).getAccentColor();
            final i_2 center = c_2.f;
            // The child is aligned by c_2.f on the companion modifier and drawn with the accent
            // color read just above.
            u4_2.b(x_2.a.b(companion, center), color, 0.0f, 0L, 0, composerImpl, 0, 28);
            composerImpl.endNode();
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, the lambda reruns LoaderBody on recomposition. modifier may
        // already be the Companion default here, and because numberOfTransitions still carries the
        // default bit, the rerun replaces it again.
        final ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchLambda(modifier, numberOfStates, numberOfTransitions, 4));
        }
    }

    private static final Unit invokeLoader(final Modifier modifier2, final int numberOfStates, final int numberOfTransitions, final Composer composer, final int n) {
        // Bit 0 is set on the changed flags before updateChangedFlags, and the result becomes
        // LoaderBody's dirty input; numberOfTransitions passes through unchanged.
        LoaderComposables.LoaderBody(modifier2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(numberOfStates | 1), numberOfTransitions);
        return Unit.INSTANCE;
    }
}
