package app.shopping.ui;

import app.dispatch.FragmentUtils;

import app.ui.components3.StyledTextKt;

import ui2.AppTheme;

import app.util2.AppUtils;

import app.ui.y4_2;

import callbacks.CallbackLambdas;

import composables.ComposableFactory2Wrapper;

import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.n2_2;
import app.ui.core.t_2;

import app.core.a2_2;
import app.core.u_2;
import app.core.v1_2;

import j2.b_2;

import app.compose.runtime.o0_2;

import app.coroutines7.e0_2;

public abstract class ContentLayouts {
    /**
     * Public entry point that forwards to the restart body. The last argument is passed along
     * unused.
     */
    public static e0_2 content(
            int textId,
            int iconId,
            mp.a_2 onClick,
            int changed,
            int defaults,
            j1.p_2 composer,
            int ignored
    ) {
        return restartContentLayout(
                textId,
                iconId,
                onClick,
                changed,
                defaults,
                composer,
                ignored
        );
    }

    private static final e0_2 emptyUnit() {
        return e0_2.a;
    }

    public static final void contentLayout(
            int textId,
            int iconId,
            mp.a_2 onClick,
            j1.p_2 composer,
            int changed,
            int defaults
    ) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(-1176723181);
        int dirty;
        // changed packs two bits per parameter: textId uses mask 6, iconId 0x30, onClick 0x180.
        // When the caller left a slot empty, the value is compared here: 4/32/256 mean changed,
        // 2/16/128 mean same.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.e(textId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.e(iconId) ? 32 : 16;
        }
        // Bit 4 of defaults means onClick was omitted. Its slot is then marked 0x180 and a
        // remembered default callback is used instead.
        int onClickDefault = defaults & 4;
        mp.a_2 clickAction;
        if (onClickDefault != 0) {
            dirty |= 0x180;
            clickAction = onClick;
        } else if ((changed & 0x180) == 0) {
            clickAction = onClick;
            dirty |= composerImpl.i(onClick) ? 256 : 128;
        } else {
            clickAction = onClick;
        }
        // 2 + 16 + 128 = 146 means all three arguments are the same. The body is skipped only
        // then, and only when bit 0 (the force bit) is clear.
        if (composerImpl.U(dirty & 1, (dirty & 0x93) != 146)) {
            j1.g_2 empty = j1.o_2.a;
            if (onClickDefault != 0) {
                // The empty marker means first composition. The default callback is created once
                // and stored so it keeps its identity on later passes.
                Object remembered = composerImpl.P();
                if (remembered == empty) {
                    remembered = new CallbackLambdas(17);
                    composerImpl.p0(remembered);
                }
                clickAction = (mp.a_2) remembered;
            }
            AppTheme theme = AppTheme.INSTANCE;
            int stability = AppTheme.stability;
            p0.e_2 cardShape = theme.shapes(composerImpl, stability).getLarge();
            x1.n_2 modifier = x1.n_2.a;
            x1.q_2 clipped = b2.i_2.b(modifier, cardShape);
            // Reuses the stored object, or creates one through FragmentUtils when the slot holds
            // the empty marker. The icon box repeats this at its own slot.
            Object interactionSource = composerImpl.P();
            x1.q_2 clickable = b0.p_2.l(
                    clipped,
                    (f0.i_2) (interactionSource == empty ? FragmentUtils.createRememberedObject(composerImpl) : interactionSource),
                    y4_2.a(0.0F, 6, 0L, false),
                    false,
                    null,
                    clickAction,
                    28
            );

            // Row: title box, spacer and icon button
            x1.h_2 verticalAlignment = x1.c_2.l;
            j2_2 rowPolicy = h2_2.a(h0.n_2.a, verticalAlignment, composerImpl, 48);
            // The node's key hash comes from the composer's compound hash folded to an int.
            int rowHash = Long.hashCode(composerImpl.T);
            v1_2 rowLocals = composerImpl.m();
            x1.q_2 rowModifier = x1.a_2.c(composerImpl, clickable);
            x2.f_2 constructor = x2.g_2.b;
            // Every node is emitted in the same fixed order: start node, create on insert or reuse
            // otherwise, then set measure policy, locals, key hash and modifier. Three nodes open
            // here and the three r(true) calls below must close them.
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.s0();
            }
            x2.e_2 setMeasurePolicy = x2.g_2.f;
            j1.j_2.H(composerImpl, rowPolicy, setMeasurePolicy);
            x2.e_2 setLocals = x2.g_2.e;
            j1.j_2.H(composerImpl, rowLocals, setLocals);
            Integer rowHashBoxed = rowHash;
            x2.e_2 setKeyHash = x2.g_2.g;
            j1.j_2.w(composerImpl, rowHashBoxed, setKeyHash);
            x2.d_2 applyKeyHash = x2.g_2.h;
            j1.j_2.D(composerImpl, applyKeyHash);
            x2.e_2 setModifier = x2.g_2.d;
            j1.j_2.H(composerImpl, rowModifier, setModifier);

            // Title box
            x1.q_2 textBoxModifier = b0.p_2.h(
                    modifier,
                    theme.colors(composerImpl, stability).getBackground(),
                    theme.shapes(composerImpl, stability).getLarge()
            );
            o0_2 textBoxPolicy = t_2.d(x1.c_2.b, false);
            int textBoxHash = Long.hashCode(composerImpl.T);
            v1_2 textBoxLocals = composerImpl.m();
            x1.q_2 textBoxMaterialized = x1.a_2.c(composerImpl, textBoxModifier);
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.s0();
            }
            j1.j_2.H(composerImpl, textBoxPolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, textBoxLocals, setLocals);
            FragmentUtils.emitNodeSet(textBoxHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, textBoxMaterialized, setModifier);
            StyledTextKt.styledText(
                    h0.c_2.A(modifier, 4),
                    com.bumptech.glide.d_2.x0(composerImpl, textId),
                    theme.typography(composerImpl, stability).getBody(),
                    null,
                    0,
                    0,
                    theme.colors(composerImpl, stability).getText(),
                    0,
                    false,
                    null,
                    null,
                    composerImpl,
                    6,
                    0,
                    1976
            );
            // Closes the title box.
            composerImpl.r(true);
            // The same value of 8 is passed to the spacer and to the icon box modifier.
            float spacing = 8;
            h0.c_2.g(composerImpl, n2_2.n(modifier, spacing));

            // Icon button box
            x1.q_2 iconBoxClipped = b2.i_2.b(
                    n2_2.j(h0.c_2.C(modifier, spacing, 0.0F, 2), 40),
                    theme.shapes(composerImpl, stability).getMedium()
            );
            Object iconInteractionSource = composerImpl.P();
            x1.q_2 iconBoxModifier = b0.p_2.h(
                    b0.p_2.l(
                            iconBoxClipped,
                            (f0.i_2) (iconInteractionSource == empty ? FragmentUtils.createRememberedObject(composerImpl) : iconInteractionSource),
                            y4_2.a(0.0F, 6, 0L, false),
                            false,
                            null,
                            clickAction,
                            28
                    ),
                    theme.colors(composerImpl, stability).getSurface(),
                    theme.shapes(composerImpl, stability).getMedium()
            );
            o0_2 iconBoxPolicy = t_2.d(x1.c_2.f, false);
            int iconBoxHash = Long.hashCode(composerImpl.T);
            v1_2 iconBoxLocals = composerImpl.m();
            x1.q_2 iconBoxMaterialized = x1.a_2.c(composerImpl, iconBoxModifier);
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.s0();
            }
            j1.j_2.H(composerImpl, iconBoxPolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, iconBoxLocals, setLocals);
            FragmentUtils.emitNodeSet(iconBoxHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, iconBoxMaterialized, setModifier);
            x1.q_2 iconModifier = n2_2.j(modifier, 18);
            // Moves iconId's bits (mask 0x30) into the callee's first slot (mask 6). For example,
            // a changed iconId gives 32 >> 3 = 4, and 4 & 14 = 4.
            b_2 painter = com.bumptech.glide.c_2.o0(
                    iconId,
                    composerImpl,
                    dirty >> 3 & 14
            );
            long tint = AppUtils.chooseLong(
                    theme.colors(composerImpl, stability).getPrimary(),
                    theme.colors(composerImpl, stability).getSecondary(),
                    composerImpl,
                    0
            );
            b0.p_2.c(
                    painter,
                    null,
                    iconModifier,
                    null,
                    null,
                    0.0F,
                    new e2.n_2(tint, 5),
                    composerImpl,
                    440,
                    56
            );
            // Closes the icon box, then the row, balancing the opens above.
            composerImpl.r(true);
            composerImpl.r(true);
        } else {
            // Reached when bit 0 is clear and all three slots read as unchanged.
            composerImpl.X();
        }
        // The restart lambda captures clickAction, so a rerun with onClick omitted reuses the
        // resolved default. It also passes the original changed and defaults.
        a2_2 endRestartGroup = composerImpl.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableFactory2Wrapper(
                    textId,
                    iconId,
                    clickAction,
                    changed,
                    defaults,
                    3
            );
        }
    }

    private static final e0_2 restartContentLayout(
            int textId,
            int iconId,
            mp.a_2 onClick,
            int changed,
            int defaults,
            j1.p_2 composer,
            int ignored
    ) {
        // changed | 1 sets bit 0, the same force bit tested by dirty & 1 before skipping.
        contentLayout(
                textId,
                iconId,
                onClick,
                composer,
                j1.j_2.K(changed | 1),
                defaults
        );
        return e0_2.a;
    }

    public static e0_2 defaultContent() {
        return emptyUnit();
    }
}
