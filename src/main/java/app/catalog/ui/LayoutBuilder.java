/*
 * Emits one layout node that holds a leading icon image and a header label text, as a restartable
 * composable. Layout opens a restart group and then either builds the node or skips to the group
 * end. On exit it registers a RecomposeLambda so the group can run again later. Layout$lambda$3 is
 * the rerun path and is reached through the public contentWithKey. It calls Layout again with bit
 * 0 of the changed flags forced on.
 */
package app.catalog.ui;

import app.cards2.RecomposeLambda;
import app.modules.StringResources;
import app.ui.components3.StyledTextKt;
import ui2.AppTheme;
import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.n2_2;
import app.ui.core.n_2;
import app.ui.core.v2_2;
import icons.AppIcons;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public abstract class LayoutBuilder {
    /**
     * Public bridge to the rerun path, so code outside this class can re-enter Layout with the
     * given changed flags.
     */
    public static Unit contentWithKey(int $changed, Composer composer, int it) {
        return Layout$lambda$3($changed, composer, it);
    }

    public static final void Layout(Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        // The constant key identifies this group in the composition. Changing it makes Compose
        // treat the output as a different group.
        $composer2.startRestartGroup(1610233329);
        boolean shouldExecute = $changed != 0;
        // The body runs when any changed bit is set or when the composer is not skipping. With
        // $changed 0 during a skipping pass, skipToGroupEnd keeps the earlier output.
        if ((shouldExecute || !$composer2.getSkipping())) {
            j2_2 rowMeasurePolicy = h2_2.a(n_2.a, androidx.compose.ui.Alignment.Companion.getTop(), $composer2, 0);
            int hashCodeIdentity = $composer2.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier$iv = androidx.compose.ui.ComposedModifierKt.materializeModifier($composer2, androidx.compose.ui.Modifier.Companion);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 constructor$iv = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // On the first composition the composer is inserting, so a new node is built from the
            // constructor. On later passes the existing node is reused.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor$iv);
            } else {
                $composer2.useNode();
            }
            // The measure policy, composition locals, key hash and modifier are applied to the
            // node after it starts and before the icon and text are emitted into it.
            j1.j_2.H($composer2, rowMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            j1.j_2.H($composer2, compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            j1.j_2.w($composer2, hashCodeIdentity, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            j1.j_2.D($composer2, x2.g_2.h);
            j1.j_2.H($composer2, modifier$iv, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            Modifier iconModifier = n2_2.j(new v2_2(alignment), 24);
            androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.getLeadingIcon(), $composer2, 0), null, iconModifier, null, null, 0.0F, null, $composer2, 56, 120);
            StyledTextKt.StyledText(h0.c_2.E(new v2_2(alignment), 8, 0.0F, 0.0F, 0.0F, 14), androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResources.headerLabel, $composer2, 0), AppTheme.INSTANCE.getTypography($composer2, AppTheme.$stable).getBody(), null, 0, 0, 0L, 0, false, null, null, $composer2, 0, 0, 2040);
            // Closes the node opened by startReusableNode. The image and the text emitted between
            // the two calls become its children.
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // A null scope means there is no restart scope to register, so no rerun callback is
        // attached.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RecomposeLambda($changed, 2));
        }
    }

    private static final Unit Layout$lambda$3(int $changed, Composer $composer, int it) {
        // Setting bit 0 with updateChangedFlags forces the rerun past the skip check. For example,
        // $changed 0 becomes 1, so shouldExecute is true.
        Layout($composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
