/*
 * Draws a fixed loading skeleton: one layout node with a start-aligned measure policy that holds
 * three header bars and then four cards. Each card is a tall block followed by two shorter text
 * bars, and every bar is filled with the theme's surface colour. Each bar goes through h0.t_2.a
 * with a modifier built from numeric sizes, that colour and p0.f_2.a of a radius. The node opens
 * with startReusableNode and closes with endNode, so any new child must sit between them.
 */
package welnevio.ui;

import app.ui.core.a0_2;
import app.ui.core.c0_2;
import app.ui.core.l0_2;
import app.ui.core.n2_2;

import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

public final class SkeletonScreen {
    public static final SkeletonScreen INSTANCE = new SkeletonScreen();
    private static kotlin.jvm.functions.Function2 composableLambda;

    static {
        composables.IndexedContent content = new composables.IndexedContent(25);
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1248005537, false, content);
    }

    public static Unit render(androidx.compose.runtime.Composer composer, int changed) {
        return renderContent(composer, changed);
    }

    private static final Unit renderContent(androidx.compose.runtime.Composer composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if ((shouldRender || !composerImpl.getSkipping())) {
            c0_2 measurePolicy = a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, modifierCompanion);
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            // On first composition the node is created from the ComposeUiNode constructor; on
            // later passes the existing node is reused. The setters below must therefore run in
            // both cases.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // Measure policy, composition locals, key hash and modifier each reach the node paired
            // with their ComposeUiNode setter, and all of them are set before any child is
            // emitted.
            j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            j1.j_2.w(composerImpl, keyHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            j1.j_2.D(composerImpl, x2.g_2.h);
            j1.j_2.H(composerImpl, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());

            // Header placeholder lines
            l0_2 fillWidth = n2_2.a;
            float lineHeight = 16;
            androidx.compose.ui.Modifier firstLine = n2_2.c(fillWidth, lineHeight);
            ui2.AppTheme theme = ui2.AppTheme.INSTANCE;
            int themeIndex = ui2.AppTheme.defaultIndex;
            long surfaceColor = theme.colors(composerImpl, themeIndex).getSurfaceColor();
            // headerRadius is also the third argument of h0.c_2.E for the second and third bars,
            // so changing the corner radius changes that value too.
            float headerRadius = 8;
            h0.t_2.a(b0.p_2.h(firstLine, surfaceColor, p0.f_2.a(headerRadius)), composerImpl, 0);
            h0.t_2.a(b0.p_2.h(n2_2.c(h0.c_2.E(fillWidth, 0.0F, headerRadius, 0.0F, 0.0F, 13), lineHeight),
                    theme.colors(composerImpl, themeIndex).getSurfaceColor(), p0.f_2.a(headerRadius)), composerImpl, 0);
            h0.t_2.a(b0.p_2.h(n2_2.c(n2_2.n(h0.c_2.E(modifierCompanion, 0.0F, headerRadius, 0.0F, 0.0F, 13), 208), lineHeight),
                    theme.colors(composerImpl, themeIndex).getSurfaceColor(), p0.f_2.a(headerRadius)), composerImpl, 0);

            // Four card placeholders, each with an image block and two text lines
            composerImpl.startReplaceGroup(-676640770);
            // Four iterations of three bars each add 12 children, giving the node 3 + 12 = 15 in
            // all.
            for (int index = 0; index < 4; index++) {
                androidx.compose.ui.Modifier cardModifier = n2_2.c(h0.c_2.E(modifierCompanion, 0.0F, 32, 0.0F, 0.0F, 13).f(n2_2.a), 193);
                ui2.AppTheme cardTheme = ui2.AppTheme.INSTANCE;
                int cardThemeIndex = ui2.AppTheme.defaultIndex;
                h0.t_2.a(b0.p_2.h(cardModifier, cardTheme.colors(composerImpl, cardThemeIndex).getSurfaceColor(),
                        p0.f_2.a(lineHeight)), composerImpl, 0);
                float lineSpacing = 12;
                // The two text bars differ only in the width given to n2_2.n, 311 and 226; both
                // use lineSpacing 12 and textLineHeight 24.
                androidx.compose.ui.Modifier titleWidth = n2_2.n(h0.c_2.E(modifierCompanion, 0.0F, lineSpacing, 0.0F, 0.0F, 13), 311);
                float textLineHeight = 24;
                androidx.compose.ui.Modifier titleLine = n2_2.c(titleWidth, textLineHeight);
                long titleColor = cardTheme.colors(composerImpl, cardThemeIndex).getSurfaceColor();
                float lineRadius = 4;
                h0.t_2.a(b0.p_2.h(titleLine, titleColor, p0.f_2.a(lineRadius)), composerImpl, 0);
                h0.t_2.a(b0.p_2.h(n2_2.c(n2_2.n(h0.c_2.E(modifierCompanion, 0.0F, lineSpacing, 0.0F, 0.0F, 13), 226), textLineHeight),
                        cardTheme.colors(composerImpl, cardThemeIndex).getSurfaceColor(), p0.f_2.a(lineRadius)), composerImpl, 0);
            }
            composerImpl.endReplaceGroup();
            // Closes the node opened by startReusableNode. It is reached only on the rendering
            // path, because the skip path never opens a node.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getComposableLambda() {
        return composableLambda;
    }
}
