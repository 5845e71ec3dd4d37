package welnevio.ui;

import app.ui.core.a0_2;
import app.ui.core.c0_2;
import app.ui.core.l0_2;
import app.ui.core.n2_2;

import app.core.v1_2;

import app.coroutines7.e0_2;

/**
 * Holder for the loading-skeleton layout. Its one lambda is built once, at class load, and every
 * caller shares it.
 */
public final class SkeletonScreen {
    public static final SkeletonScreen INSTANCE = new SkeletonScreen();
    private static mp.f_2 composableLambda;

    static {
        // Index 25 selects which body the shared content object runs. It must differ from the 26,
        // 27 and 28 used by the sibling holders.
        composables.IndexedContent content = new composables.IndexedContent(25);
        composableLambda = new r1.d_2(content, false, -1248005537);
    }

    public static e0_2 render(j1.p_2 composer, int changed) {
        return renderContent(composer, changed);
    }

    private static final e0_2 renderContent(j1.p_2 composer, int changed) {
        // Low two bits equal to 2 is the only pattern that stops the body from running. For
        // example, 0, 1 and 3 all run it.
        boolean shouldRender = (changed & 3) != 2;
        // Bit 0 is passed through on its own, separately from the render decision.
        int forceFlag = changed & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(forceFlag, shouldRender)) {
            c0_2 measurePolicy = a0_2.a(h0.n_2.c, x1.c_2.n, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            v1_2 localMap = composerImpl.m();
            x1.n_2 modifierCompanion = x1.n_2.a;
            x1.q_2 materializedModifier = x1.a_2.c(composerImpl, modifierCompanion);
            x2.f_2 nodeFactory = x2.g_2.b;
            // Only one of the two branches below runs, and it must come before the property writes
            // that follow.
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.s0();
            }
            // Each value is written with the key next to it. Keep these pairs together when
            // reordering.
            j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f);
            j1.j_2.H(composerImpl, localMap, x2.g_2.e);
            j1.j_2.w(composerImpl, keyHash, x2.g_2.g);
            j1.j_2.D(composerImpl, x2.g_2.h);
            j1.j_2.H(composerImpl, materializedModifier, x2.g_2.d);

            // Header placeholder lines
            l0_2 fillWidth = n2_2.a;
            // Header: three lines, each 16 high with corner radius 8. The later two are spaced
            // from the line above by the same 8.
            float lineHeight = 16;
            x1.q_2 firstLine = n2_2.c(fillWidth, lineHeight);
            ui2.AppTheme theme = ui2.AppTheme.INSTANCE;
            int themeIndex = ui2.AppTheme.defaultIndex;
            long surfaceColor = theme.colors(composerImpl, themeIndex).getSurfaceColor();
            float headerRadius = 8;
            h0.t_2.a(b0.p_2.h(firstLine, surfaceColor, p0.f_2.a(headerRadius)), composerImpl, 0);
            // Reusing headerRadius as the top gap means that changing the corner radius also
            // changes the spacing.
            h0.t_2.a(b0.p_2.h(n2_2.c(h0.c_2.E(fillWidth, 0.0F, headerRadius, 0.0F, 0.0F, 13), lineHeight),
                    theme.colors(composerImpl, themeIndex).getSurfaceColor(), p0.f_2.a(headerRadius)), composerImpl, 0);
            // The third header line is narrowed to 208, while the first two fill the width.
            h0.t_2.a(b0.p_2.h(n2_2.c(n2_2.n(h0.c_2.E(modifierCompanion, 0.0F, headerRadius, 0.0F, 0.0F, 13), 208), lineHeight),
                    theme.colors(composerImpl, themeIndex).getSurfaceColor(), p0.f_2.a(headerRadius)), composerImpl, 0);

            // Four card placeholders, each with an image block and two text lines
            composerImpl.e0(-676640770);
            // The card count is fixed at four. Each card is spaced 32 from the block above it and
            // is 193 high.
            for (int index = 0; index < 4; index++) {
                x1.q_2 cardModifier = n2_2.c(h0.c_2.E(modifierCompanion, 0.0F, 32, 0.0F, 0.0F, 13).f(n2_2.a), 193);
                ui2.AppTheme cardTheme = ui2.AppTheme.INSTANCE;
                int cardThemeIndex = ui2.AppTheme.defaultIndex;
                // The image block takes lineHeight (16) as its corner radius, so changing the
                // header line height also reshapes the cards.
                h0.t_2.a(b0.p_2.h(cardModifier, cardTheme.colors(composerImpl, cardThemeIndex).getSurfaceColor(),
                        p0.f_2.a(lineHeight)), composerImpl, 0);
                // Each text line sits 12 below the previous block, is 24 high with radius 4, and
                // is 311 or 226 wide.
                float lineSpacing = 12;
                x1.q_2 titleWidth = n2_2.n(h0.c_2.E(modifierCompanion, 0.0F, lineSpacing, 0.0F, 0.0F, 13), 311);
                float textLineHeight = 24;
                x1.q_2 titleLine = n2_2.c(titleWidth, textLineHeight);
                long titleColor = cardTheme.colors(composerImpl, cardThemeIndex).getSurfaceColor();
                float lineRadius = 4;
                h0.t_2.a(b0.p_2.h(titleLine, titleColor, p0.f_2.a(lineRadius)), composerImpl, 0);
                h0.t_2.a(b0.p_2.h(n2_2.c(n2_2.n(h0.c_2.E(modifierCompanion, 0.0F, lineSpacing, 0.0F, 0.0F, 13), 226), textLineHeight),
                        cardTheme.colors(composerImpl, cardThemeIndex).getSurfaceColor(), p0.f_2.a(lineRadius)), composerImpl, 0);
            }
            composerImpl.r(false);
            composerImpl.r(true);
        } else {
            composerImpl.X();
        }
        // Both branches return the same shared value.
        return e0_2.a;
    }

    public final mp.f_2 getComposableLambda() {
        return composableLambda;
    }
}
