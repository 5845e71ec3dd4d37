package app.search.ui2

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.v0_2
import androidx.lifecycle.z_2
import auth.ui.AuthStartingManager
import commonstrings.CommonStrings
import di.ComposeInjection
import eq.c0_2
import app.core.j_2
import app.core.p_2
import app.core.u_2
import locals.AppLocals
import restarts.RestartLambda
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarDelegate

fun renderSingleEventsHandlerDefault(observer: SingleEventChannel<SearchEvent>, changed: Int, composer: p_2, force: Int): Unit {
    return renderSingleEventsHandlerUpdated(observer, changed, composer, force)
}

fun renderSingleEventsHandler(observer: SingleEventChannel<SearchEvent>, composer: p_2, changed: Int) {
    val composerImpl: u_2 = composer as u_2
    composerImpl.g0(-1193008503)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(observer)) 4 else 2) or changed
    }
    // With only the observer slot tracked, the body is skipped only when bit 0 is clear and that
    // slot holds 2.
    if (composerImpl.U(dirty and 1, (dirty and 3) != 2)) {
        val snackbarDelegate = composerImpl.k(AppLocals.snackbarDelegate()) as GlobalSnackbarDelegate
        val lifecycleOwner = composerImpl.k(i6.e_2.a) as z_2
        val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
        val serviceFailureText = com.bumptech.glide.d_2.x0(composerImpl, CommonStrings.serviceFailure)
        val networkFailureText = com.bumptech.glide.d_2.x0(composerImpl, CommonStrings.networkFailure)
        val genericErrorText = com.bumptech.glide.d_2.x0(composerImpl, CommonStrings.genericError)
        val scope = ComposeInjection.currentScope(composerImpl, -1168520582, composerImpl, -1633490746)
        val scopeChanged = composerImpl.g(null) or composerImpl.g(scope)
        val rememberedManager = composerImpl.P()
        val empty = j1.o_2.a
        // AuthStartingManager is looked up again whenever the injection scope differs or nothing
        // is remembered yet.
        val manager = if (scopeChanged || rememberedManager === empty) {
            ComposeInjection.get(AuthStartingManager::class.java, scope, null, null, composerImpl)
        } else {
            rememberedManager
        }
        composerImpl.r(false)
        composerImpl.r(false)
        val authStartingManager = manager as AuthStartingManager
        // Restart the effect whenever any captured value changes.
        val effectChanged = composerImpl.i(lifecycleOwner) or ((dirty and 0xe) == 4) or composerImpl.i(snackbarDelegate) or
            composerImpl.g(genericErrorText) or composerImpl.g(networkFailureText) or composerImpl.g(serviceFailureText) or
            composerImpl.g(authStartingManager) or composerImpl.i(context)
        var effect = composerImpl.P()
        if (effectChanged || effect === empty) {
            val block: suspend c0_2.() -> Unit = {
                v0_2.j(lifecycleOwner) {
                    // The arguments are positional: generic, network and service texts become
                    // label, errorLabel and errorLabel2. Swapping them shows the wrong message for
                    // an AuthResult.
                    SearchEventsCoroutine(
                        observer,
                        snackbarDelegate,
                        genericErrorText,
                        networkFailureText,
                        serviceFailureText,
                        authStartingManager,
                        context,
                    ).collectEvents()
                }
            }
            composerImpl.p0(block)
            effect = block
        }
        @Suppress("UNCHECKED_CAST")
        j_2.f(composerImpl, Unit, effect as suspend c0_2.() -> Unit)
    } else {
        composerImpl.X()
    }
    val restartScope = composerImpl.u()
    if (restartScope != null) {
        restartScope.d = RestartLambda(observer, changed, 19)
    }
}

private fun renderSingleEventsHandlerUpdated(observer: SingleEventChannel<SearchEvent>, changed: Int, composer: p_2, force: Int): Unit {
    // Bit 0 is set so the restarted call runs its body instead of skipping.
    renderSingleEventsHandler(observer, composer, j_2.K(changed or 1))
    return Unit
}
