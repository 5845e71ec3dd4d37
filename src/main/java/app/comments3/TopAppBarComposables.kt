/*
 * Provides the comments screen's top-app-bar composables and three lambda instances built once at
 * initialization: one around DispatchFunction3 index 0, one around ArityDispatcher index 29 and
 * one around DispatchFunction index 0. The last of these calls TopAppBarPreviewImpl. TopAppBarImpl
 * shows message data with palette and theme colors, and the preview renders CommentsTopAppBar.
 */
package app.comments3

import androidx.compose.runtime.Composer
import app.dispatch.ArityDispatcher
import kotlin.Function2 as BinaryFunction
import kotlin.Function3 as TernaryFunction
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.core.FoodTopAppBarScope
import app.ui.material.TopAppBarData
import app.ui.material.TopAppBarMessage
import app.ui.colors.AppColors as Palette
import app.ui.theme.FoodTheme

object TopAppBarComposables {

    private val topBarLambda: TernaryFunction<*, *, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(1644518455, false, DispatchFunction3(0))

    private val appBarLambda: TernaryFunction<*, *, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(-1496573133, false, ArityDispatcher(29))

    private val overlayLambda: BinaryFunction<*, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(1217747829, false, DispatchFunction(0))

    fun TopAppBarImpl(
        data: TopAppBarData,
        composer: Composer,
        changed: Int,
    ) {
        // The text color comes from the static palette, while the background is read from the
        // theme during composition.
        val topAppBarColor = Palette.messageText
        // Passes on only bits 1 to 3 of changed (changed and 0xe); for example, 0x1F becomes 0xE.
        TopAppBarMessage(
            data,
            null,
            false,
            null,
            FoodTheme.colors(composer, FoodTheme.defaultChanged).messageBackground,
            0L,
            topAppBarColor,
            0.0f,
            composer,
            changed and 0xe,
            174
        )
    }

    fun FoodTopAppBarImpl(
        scope: FoodTopAppBarScope,
        composer: Composer,
        changed: Int,
    ) {
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as Composer
        if (!(shouldCompose || !composerImpl.skipping)) {
            composerImpl.skipToGroupEnd()
        }
    }

    fun TopAppBarPreviewImpl(
        composer: Composer,
        changed: Int,
    ) {
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as Composer
        if ((shouldCompose || !composerImpl.skipping)) {
            CommentsTopAppBar(null, composerImpl, 0, 1)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    fun getTopBarLambda(): TernaryFunction<*, *, *, *> = topBarLambda

    fun getAppBarLambda(): TernaryFunction<*, *, *, *> = appBarLambda

    fun getOverlayLambda(): BinaryFunction<*, *, *> = overlayLambda
}
