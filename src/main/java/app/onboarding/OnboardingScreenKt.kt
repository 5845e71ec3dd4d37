package app.onboarding

import android.os.Build
import app.ui.q0_2
import common.ComposeOutlines
import e2.c0_2
import app.ui.core.l0_2
import app.ui.core.n2_2
import app.ui.core.t_2
import app.core.a2_2
import app.core.j_2
import app.core.p_2
import app.core.u_2
import app.core.v1_2
import restart.RestartLambda
import app.compose.runtime.o0_2
import app.combinators.i_2
import app.combinators.n_2
import app.combinators.q_2
import ui.layout.e_2

fun OnboardingScreen(
    modifier: q_2,
    state: OnboardingState,
    image: Int,
    mainContent: (p_2, Int) -> Unit,
    onboardingContent: (p_2, Int) -> Unit,
    composer: p_2,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.g0(-859948697)
    var dirty: Int
    // Bits 1–3 of changed hold modifier's state; when bits 1–2 are clear the caller gave none, so
    // it is set here to 4 if g reports true, else 2.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Each later parameter takes the next 3-bit field: state bits 4–6 (16/32), image bits 7–9
    // (128/256), mainContent bits 10–12 (1024/2048), onboardingContent bits 13–15 (8192/16384).
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.e(state.ordinal)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.e(image)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.i(mainContent)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.i(onboardingContent)) 16384 else 8192)
    }
    // 9363 masks bit 0 plus the lowest bit of each field. The test is false only when bit 0 is
    // clear and every field has that bit set, e.g. dirty = 2+16+128+1024+8192 = 9362, which takes
    // the X() path at the end.
    if (composerImpl.U(dirty and 1, (dirty and 9363) != 9362)) {
        val alignment: i_2 = x1.c_2.b
        val boxMeasurePolicy: o0_2 = t_2.d(alignment, false)
        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap: v1_2 = composerImpl.m()
        val materializedModifier: q_2 = x1.a_2.c(composerImpl, modifier)
        val nodeFactory: x2.f_2 = x2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        val setMeasurePolicy: e_2 = x2.g_2.f
        j_2.H(composerImpl, boxMeasurePolicy, setMeasurePolicy)
        val setLocalMap: e_2 = x2.g_2.e
        j_2.H(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash: e_2 = x2.g_2.g
        j_2.w(composerImpl, compositeKeyHash, setCompositeKeyHash)
        val applyCompositeKeyHash: x2.d_2 = x2.g_2.h
        j_2.D(composerImpl, applyCompositeKeyHash)
        val setModifier: e_2 = x2.g_2.d
        j_2.H(composerImpl, materializedModifier, setModifier)
        // The blur modifier is only used on API 31 and up; older devices take the else branch and
        // cover the content with the image.
        if (Build.VERSION.SDK_INT >= 31) {
            composerImpl.e0(-599320792)
            val fillMaxSize: q_2 = n2_2.c
            var onboardingPadding: q_2 = n_2.a
            // Blurs the main content while the onboarding is shown
            if (state == OnboardingState.SHOW_ONBOARDING) {
                val radius: Float = 10f
                val zero: Float = 0f
                if (w3.f_2.a(radius, zero) > 0) {
                    w3.f_2.a(radius, zero)
                }
                // The same radius of 10 is used on both axes.
                onboardingPadding = c0_2.p(onboardingPadding, b2.a_2(radius, radius, 0, true))
            }
            val contentModifier: q_2 = fillMaxSize.f(onboardingPadding)
            val cameraBox: o0_2 = t_2.d(alignment, false)
            val contentKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val contentLocalMap: v1_2 = composerImpl.m()
            val materializedContent: q_2 = x1.a_2.c(composerImpl, contentModifier)
            composerImpl.i0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            j_2.H(composerImpl, cameraBox, setMeasurePolicy)
            j_2.H(composerImpl, contentLocalMap, setLocalMap)
            ComposeOutlines.updateCompositeKeyHash(contentKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash)
            j_2.H(composerImpl, materializedContent, setModifier)
            // shr 9 and 14 moves mainContent's field from bits 10–12 down to bits 1–3 for the
            // child call, e.g. 2048 shr 9 = 4.
            q0_2.r(dirty shr 9 and 14, mainContent, composerImpl, true, false)
        } else {
            composerImpl.e0(-598888032)
            // Here the content gets only fillMaxSize, with no blur, because the image is drawn
            // over it below.
            val fillMaxSize: l0_2 = n2_2.c
            val cameraBox: o0_2 = t_2.d(alignment, false)
            val contentKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val contentLocalMap: v1_2 = composerImpl.m()
            val materializedContent: q_2 = x1.a_2.c(composerImpl, fillMaxSize)
            composerImpl.i0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            j_2.H(composerImpl, cameraBox, setMeasurePolicy)
            j_2.H(composerImpl, contentLocalMap, setLocalMap)
            ComposeOutlines.updateCompositeKeyHash(contentKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash)
            j_2.H(composerImpl, materializedContent, setModifier)
            mainContent.invoke(composerImpl, dirty shr 9 and 14)
            // Without blur support the image is drawn over the main content instead
            if (state == OnboardingState.SHOW_ONBOARDING) {
                composerImpl.e0(1325689760)
                // shr 6 and 14 moves image's field from bits 7–9 down to bits 1–3, e.g. 256 shr 6
                // = 4.
                b0.p_2.c(com.bumptech.glide.c_2.o0(image, composerImpl, dirty shr 6 and 14), null, fillMaxSize, null, null, 0.0f, null, composerImpl, 440, 120)
                composerImpl.r(false)
            } else {
                composerImpl.e0(1325902699)
                composerImpl.r(false)
            }
            composerImpl.r(true)
            composerImpl.r(false)
        }
        // Onboarding content comes after the main content in both SDK branches, and only while
        // SHOW_ONBOARDING.
        if (state == OnboardingState.SHOW_ONBOARDING) {
            composerImpl.e0(-598377462)
            // shr 12 and 14 moves onboardingContent's field from bits 13–15 down to bits 1–3, e.g.
            // 16384 shr 12 = 4.
            q0_2.q(dirty shr 12 and 14, onboardingContent, composerImpl, false)
        } else {
            composerImpl.e0(-598336139)
            composerImpl.r(false)
        }
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }
    val scope: a2_2? = composerImpl.u()
    if (scope != null) {
        // The scope keeps every argument plus the caller's original changed value, so a restart
        // can call the function again without the parent.
        scope.d = RestartLambda(modifier, state, image, mainContent, onboardingContent, changed)
    }
}

fun recomposeOnboardingScreenAccessor(
    modifier: q_2,
    state: OnboardingState,
    image: Int,
    mainContent: (p_2, Int) -> Unit,
    onboardingContent: (p_2, Int) -> Unit,
    changed: Int,
    composer: p_2,
    flags: Int
): Unit {
    // Forwards all arguments unchanged to the private recomposeOnboardingScreen.
    return recomposeOnboardingScreen(modifier, state, image, mainContent, onboardingContent, changed, composer, flags)
}

private fun recomposeOnboardingScreen(
    modifier: q_2,
    state: OnboardingState,
    image: Int,
    mainContent: (p_2, Int) -> Unit,
    onboardingContent: (p_2, Int) -> Unit,
    changed: Int,
    composer: p_2,
    flags: Int
): Unit {
    // changed or 1 sets bit 0, so the skip test at the top cannot skip this call.
    OnboardingScreen(modifier, state, image, mainContent, onboardingContent, composer, j_2.K(changed or 1))
    return Unit
}
