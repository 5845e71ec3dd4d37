package app.ingredients.ui;

import app.compose.lambdas.DispatchLambda;
import app.compose.ui.ButtonSurface;
import app.dispatch.FragmentUtils;
import app.icons.AppIcons;
import app.recipe.form.PhotoDefaults;
import app.testing.TestTagModifier;
import ui.authorcard.IndexedBinder;
import app.ui.components3.StyledTextKt;
import app.ui.c3_2;
import app.ui.y4_2;
import app.ui.z4_2;
import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.n2_2;
import app.ui.core.q1_2;
import app.core.a2_2;
import app.core.v1_2;
import ui2.AppTheme;

public abstract class PromoCodeScreen {

    /**
     * clickCallback comes before modifier here, which is the reverse of renderPromoCode.
     */
    public static xo.e0_2 renderWithModifier(mp.a_2 clickCallback, x1.q_2 modifier, int changed, int defaultFlags, j1.p_2 composer, int ignored) {
        return renderPromoCodeDefault(modifier, clickCallback, changed, defaultFlags, composer, ignored);
    }

    public static xo.e0_2 preview() {
        return emptyPreview();
    }

    public static xo.e0_2 content(mp.a_2 clickCallback, j1.p_2 composer, int changed) {
        return renderPromoCodeContent(clickCallback, composer, changed);
    }

    /**
     * defaultFlags bit 1 marks modifier as not supplied and bit 2 marks clickCallback as not
     * supplied. Only then are they replaced before drawing.
     */
    public static final void renderPromoCode(x1.q_2 modifier, mp.a_2 clickCallback, j1.p_2 composer, final int changed, final int defaultFlags) {
        j1.u_2 composerImpl = (j1.u_2) composer;
        composerImpl.g0(-1916052014);
        int modifierDefault = defaultFlags & 1;
        int dirty;
        // Each argument owns a slot in changed, mask 6 for modifier and mask 48 for clickCallback.
        // A defaulted argument sets its whole slot. An empty slot is filled by comparison: 4 or 32
        // when composerImpl.g or i reports true, otherwise 2 or 16.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int clickDefault = defaultFlags & 2;
        if (clickDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.i(clickCallback) ? 32 : 16;
        }
        // Skips only when dirty & 19 is exactly 18. With changed 0, no defaults and both
        // comparisons false, dirty is 18 and the draw is skipped. If either comparison is true,
        // dirty is 20 or 34 and it draws.
        if (composerImpl.U(dirty & 1, (dirty & 19) != 18)) {
            // Defaults are substituted only in the drawing branch, and the skip branch keeps the
            // values passed in.
            if (modifierDefault != 0) {
                modifier = x1.n_2.a;
            }
            if (clickDefault != 0) {
                // The fallback is ThunkDispatcher(0), which only returns the unit value, so a
                // defaulted click does nothing. It is created only when P returns j1.o_2.a.
                Object remembered = composerImpl.P();
                if (remembered == j1.o_2.a) {
                    remembered = new ThunkDispatcher(0);
                    composerImpl.p0(remembered);
                }
                clickCallback = (mp.a_2) remembered;
            }
            // IndexedBinder receives clickCallback after any substitution above.
            ButtonSurface.ButtonSurface(TestTagModifier.testTag(n2_2.c(modifier.f(n2_2.a), 64), "UgcPromoCodeEmpty"), AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).surface(), null, 12, null, r1.e_2.e(-224782919, new IndexedBinder(clickCallback, 9), composerImpl), composerImpl, 199680, 20);
        } else {
            composerImpl.X();
        }
        // These copies are taken after substitution. The stored callback gets the resolved
        // modifier and clickCallback, but the original changed and defaultFlags.
        x1.q_2 modifier2 = modifier;
        mp.a_2 clickCallback2 = clickCallback;
        a2_2 scope = composerImpl.u();
        // When scope is null, nothing is stored.
        if (scope != null) {
            scope.d = new DispatchLambda(modifier2, clickCallback2, changed, defaultFlags, 17);
        }
    }

    private static final xo.e0_2 emptyPreview() {
        return xo.e0_2.a;
    }

    /**
     * Same render check as renderPromoCode's caller path: it skips only when the low two bits of i
     * equal 2.
     */
    private static final xo.e0_2 renderPromoCodeContent(mp.a_2 clickCallback, j1.p_2 composer, int i) {
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        j1.u_2 composerImpl = (j1.u_2) composer;
        if (composerImpl.U(force, shouldRender)) {
            Object remembered = composerImpl.P();
            // The interaction source comes from FragmentUtils only when P returns j1.o_2.a.
            // Otherwise the returned object is cast to f0.i_2.
            f0.i_2 interactionSource = (f0.i_2) (remembered == j1.o_2.a ? FragmentUtils.rememberInteractionSource(composerImpl) : remembered);
            z4_2 indication = y4_2.a(0.0f, 6, 0L, true);
            x1.n_2 companion = x1.n_2.a;
            x1.q_2 clickableModifier = h0.c_2.A(b0.p_2.l(companion, interactionSource, indication, false, null, clickCallback, 28), 16);
            // The same 32 sizes the row through n2_2.c and the icon through n2_2.j.
            float f2 = 32;
            x1.q_2 rowModifier = n2_2.c(clickableModifier, f2);
            j2_2 rowPolicy = h2_2.a(h0.n_2.a, x1.c_2.k, composerImpl, 0);
            // The hash is read before the row node starts, and the box below reads its own hash
            // the same way.
            int iHashCode = Long.hashCode(composerImpl.T);
            v1_2 rowLocals = composerImpl.m();
            x1.q_2 rowMaterialized = x1.a_2.c(composerImpl, rowModifier);
            x2.f_2 nodeFactory = x2.g_2.b;
            // The box below repeats this sequence: i0, then l or s0 depending on composerImpl.S,
            // then policy, locals, key hash and modifier. Keep the two sequences in step.
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.s0();
            }
            x2.e_2 setMeasurePolicy = x2.g_2.f;
            j1.j_2.H(composerImpl, rowPolicy, setMeasurePolicy);
            x2.e_2 setLocals = x2.g_2.e;
            j1.j_2.H(composerImpl, rowLocals, setLocals);
            Integer num = iHashCode;
            x2.e_2 setKeyHash = x2.g_2.g;
            j1.j_2.w(composerImpl, num, setKeyHash);
            x2.d_2 applyKeyHash = x2.g_2.h;
            j1.j_2.D(composerImpl, applyKeyHash);
            x2.e_2 setModifier = x2.g_2.d;
            j1.j_2.H(composerImpl, rowMaterialized, setModifier);
            x1.q_2 iconModifier = TestTagModifier.testTag(n2_2.j(companion, f2), "UgcPromocodeIcon");
            AppIcons appIcons = AppIcons.INSTANCE;
            c3_2.a(com.bumptech.glide.c_2.o0(appIcons.promoCodeIcon(), composerImpl, 0), null, iconModifier, e2.v_2.i, composerImpl, 3512, 0);
            x1.q_2 modifierWeight = n2_2.b(h0.c_2.C(companion, 8, 0.0f, 2), 1.0f);
            if (!(1.0f > 0.0)) {
                i0.a_2.a("invalid weight; must be greater than zero");
            }
            x1.q_2 weightedModifier = modifierWeight.f(new q1_2(1.0f, true));
            v2.o0_2 boxPolicy = h0.t_2.d(x1.c_2.b, false);
            int iHashCode2 = Long.hashCode(composerImpl.T);
            v1_2 boxLocals = composerImpl.m();
            x1.q_2 boxMaterialized = x1.a_2.c(composerImpl, weightedModifier);
            composerImpl.i0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.s0();
            }
            j1.j_2.H(composerImpl, boxPolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, boxLocals, setLocals);
            FragmentUtils.applyCompositeKeyHash(iHashCode2, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, boxMaterialized, setModifier);
            h0.l0_2 fillMaxWidth = n2_2.a;
            x1.i_2 alignment = x1.c_2.f;
            x1.q_2 labelModifier = TestTagModifier.testTag(h0.x_2.a.b(fillMaxWidth, alignment), "UgcPromocodeLabel");
            String label = com.bumptech.glide.d_2.x0(composerImpl, PhotoDefaults.promoCodeLabel);
            AppTheme appTheme = AppTheme.INSTANCE;
            int flags = AppTheme.themeFlags;
            StyledTextKt.styledText(labelModifier, label, appTheme.typography(composerImpl, flags).body(), null, 0, 0, appTheme.colors(composerImpl, flags).textPrimary(), 0, false, null, null, composerImpl, 0, 0, 1976);
            // This is the first of two r(true) calls, matching the two i0() calls. This one
            // follows the label inside the box, and the last follows the change icon.
            composerImpl.r(true);
            x1.q_2 changeButtonModifier = TestTagModifier.testTag(n2_2.j(h0.c_2.C(companion, 0.0f, 4, 1), 24), "UgcPromocodeChangeBtn");
            c3_2.a(com.bumptech.glide.c_2.o0(appIcons.changeIcon(), composerImpl, 0), null, changeButtonModifier, appTheme.colors(composerImpl, flags).iconTint(), composerImpl, 440, 0);
            composerImpl.r(true);
        } else {
            composerImpl.X();
        }
        return xo.e0_2.a;
    }

    private static final xo.e0_2 renderPromoCodeDefault(x1.q_2 modifier, mp.a_2 clickCallback, int changed, int defaultFlags, j1.p_2 composer, int ignored) {
        // Bit 0 is set on changed before it passes through j1.j_2.K.
        renderPromoCode(modifier, clickCallback, composer, j1.j_2.K(changed | 1), defaultFlags);
        return xo.e0_2.a;
    }

}
