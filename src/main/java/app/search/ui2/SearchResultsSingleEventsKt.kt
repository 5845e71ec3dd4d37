/*
 * Composable that ties a SingleEventChannel of SearchEvent to the screen. It reads the snackbar
 * delegate, lifecycle owner and Context from composition locals, resolves the three error strings,
 * and gets an AuthStartingManager from the injection scope. It then starts a remembered coroutine
 * block that builds SearchEventsCoroutine and collects events inside v0_2.j with the lifecycle
 * owner. Observer changes and restarts use the same dirty-flag and restart-group scheme as the
 * filter chip row.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.search.ui2

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.v0_2
import androidx.lifecycle.z_2
import auth.ui.AuthStartingManager
import commonstrings.CommonStrings
import di.ComposeInjection
import kotlinx.coroutines.CoroutineScope
import app.core.j_2
import androidx.compose.runtime.Composer
import locals.AppLocals
import restarts.RestartLambda
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarDelegate

/**
 * Forwards to the private variant, which ORs bit 0 into changed; force is not used.
 */
fun renderSingleEventsHandlerDefault(observer: SingleEventChannel<SearchEvent>, changed: Int, composer: Composer, force: Int): Unit {
    return renderSingleEventsHandlerUpdated(observer, changed, composer, force)
}

fun renderSingleEventsHandler(observer: SingleEventChannel<SearchEvent>, composer: Composer, changed: Int) {
    val composerImpl: Composer = composer as Composer
    composerImpl.startRestartGroup(-1193008503)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(observer)) 4 else 2) or changed
    }
    // The observer's slot is bits 1-2. (dirty and 3) equal to 2 means the observer is unchanged
    // and bit 0 is clear, the only case in which the body may be skipped.
    if (((dirty and 3) != 2 || !composerImpl.skipping)) {
        val snackbarDelegate = composerImpl.consume(AppLocals.snackbarDelegate()) as GlobalSnackbarDelegate
        val lifecycleOwner = composerImpl.consume(i6.e_2.a) as z_2
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        val serviceFailureText = androidx.compose.ui.res.stringResource(CommonStrings.serviceFailure)
        val networkFailureText = androidx.compose.ui.res.stringResource(CommonStrings.networkFailure)
        val genericErrorText = androidx.compose.ui.res.stringResource(CommonStrings.genericError)
        val scope = ComposeInjection.currentScope(composerImpl, -1168520582, composerImpl, -1633490746)
        val scopeChanged = composerImpl.changed(null) or composerImpl.changed(scope)
        val rememberedManager = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The manager is remembered and looked up again only when the scope reports a change or
        // nothing is stored yet.
        val manager = if (scopeChanged || rememberedManager === empty) {
            val created = ComposeInjection.get(AuthStartingManager::class.java, scope, null, null, composerImpl)
            composerImpl.updateRememberedValue(created)
            created
        } else {
            rememberedManager
        }
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        val authStartingManager = manager as AuthStartingManager
        // Restart the effect whenever any captured value changes.
        val effectChanged = composerImpl.changedInstance(lifecycleOwner) or ((dirty and 0xe) == 4) or composerImpl.changedInstance(snackbarDelegate) or
            composerImpl.changed(genericErrorText) or composerImpl.changed(networkFailureText) or composerImpl.changed(serviceFailureText) or
            composerImpl.changed(authStartingManager) or composerImpl.changedInstance(context)
        var effect = composerImpl.rememberedValue()
        if (effectChanged || effect === empty) {
            val block: suspend CoroutineScope.() -> Unit = {
                v0_2.j(lifecycleOwner) {
                    // The argument order sets the mapping: genericErrorText becomes label,
                    // networkFailureText becomes errorLabel and serviceFailureText becomes
                    // errorLabel2.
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
            composerImpl.updateRememberedValue(block)
            effect = block
        }
        // effect is passed both as the first argument and as the block, so a rebuilt block is also
        // a new value in the first position.
        @Suppress("UNCHECKED_CAST")
        j_2.f(composerImpl, effect, effect as suspend CoroutineScope.() -> Unit)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(RestartLambda(observer, changed, 19))
    }
}

private fun renderSingleEventsHandlerUpdated(observer: SingleEventChannel<SearchEvent>, changed: Int, composer: Composer, force: Int): Unit {
    renderSingleEventsHandler(observer, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    return Unit
}
