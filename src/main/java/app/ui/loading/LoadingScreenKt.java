/*
 * Emits a Compose loading view. LoadingContent opens a restart group, creates or reuses one layout
 * node, and sets its measure policy, composition locals, key hash and modifier. It then places the
 * LoadingMessage and LoadingHint texts inside before closing the node. When nothing changed and
 * the composer is skipping, it skips the group instead. afterwards it registers a LoadingUpdate
 * built from the same flags so the runtime can restart the group. showLoadingScreen and
 * previewLoadingScreen re-enter LoadingContent with the force flag set.
 */
package app.ui.loading;

import app.ui.core.a0_2;
import app.ui.core.c0_2;
import app.ui.core.j_2;
import app.ui.core.l0_2;
import app.ui.core.n2_2;
import app.ui.core.n_2;

import i3.r0_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import brush.style.k_2;

import app.combinators.g_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.resources.ids.StringIds;
import app.ui.components3.StyledTextKt;
import app.cards2.LoadingUpdate;
import ui2.AppTheme;

public abstract class LoadingScreenKt {
    public static Unit showLoadingScreen(int changed, Composer composer, int i) {
        return previewLoadingScreen(changed, composer, i);
    }

    public static final void LoadingContent(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The group key must stay constant across compositions so the runtime can match this group
        // to its stored state.
        composerImpl.startRestartGroup(-1106543493);
        // Any non-zero changed value forces the body to run even when the composer would otherwise
        // skip.
        if ((changed != 0 || !composerImpl.getSkipping())) {
            j_2 arrangement = n_2.e;
            g_2 alignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            l0_2 layoutModifier = n2_2.c;
            c0_2 measurePolicy = a0_2.a(arrangement, alignment, composerImpl, 54);
            int hash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier combined = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, layoutModifier);
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            // On first insertion the node is built from the ComposeUiNode constructor; on
            // recomposition the existing node at this position is reused. startReusableNode here
            // must be paired with endNode below.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            j1.j_2.w(composerImpl, hash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            j1.j_2.D(composerImpl, x2.g_2.h);
            j1.j_2.H(composerImpl, combined, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            String loadingMessage = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringIds.LoadingMessage, composerImpl, 0);
            AppTheme theme = AppTheme.Instance;
            int themeIndex = AppTheme.Index;
            // The message gets the theme's color and no modifier, while the hint below gets a
            // modifier and the theme's text style in that position.
            StyledTextKt.styledText(null, loadingMessage, theme.current(composerImpl, themeIndex).getColor(), new k_2(3), 0, 0, 0L, 0, false, null, null, composerImpl, 0, 0, 2033);
            String loadingHint = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringIds.LoadingHint, composerImpl, 0);
            r0_2 hintStyle = theme.current(composerImpl, themeIndex).getTextStyle();
            StyledTextKt.styledText(h0.c_2.E(androidx.compose.ui.Modifier.Companion, 16, 8, 16, 0.0F, 8), loadingHint, hintStyle, new k_2(3), 0, 0, 0L, 0, false, null, null, composerImpl, 0, 0, 2032);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A null scope means nothing needs to restart this group, so no update lambda is
        // registered.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LoadingUpdate(changed, 5));
        }
    }

    private static final Unit previewLoadingScreen(int changed, Composer composer, int i) {
        // Or-ing in 1 sets the force bit, so LoadingContent runs its body rather than skipping.
        LoadingContent(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
