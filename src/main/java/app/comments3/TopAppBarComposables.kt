package app.comments3

import app.core.Composer
import app.core.ComposerImpl
import app.dispatch.ArityDispatcher
import app.functions.BinaryFunction
import app.functions.TernaryFunction
import app.runtime.ComposableLambdaImpl
import app.ui.core.FoodTopAppBarScope
import app.ui.material.TopAppBarData
import app.ui.material.TopAppBarMessage
import app.ui.palette.Palette
import app.ui.theme.FoodTheme

object TopAppBarComposables {

    /**
     * Each wrapper is built once when the object is first used and is then shared. The number
     * given to DispatchFunction3, ArityDispatcher or DispatchFunction picks the branch that runs.
     */
    private val topBarLambda: TernaryFunction<*, *, *, *> =
        ComposableLambdaImpl(
            DispatchFunction3(0),
            false,
            1644518455
        )

    private val appBarLambda: TernaryFunction<*, *, *, *> =
        ComposableLambdaImpl(
            ArityDispatcher(29),
            false,
            -1496573133
        )

    /**
     * DispatchFunction(0) routes to TopAppBarPreviewImpl below.
     */
    private val overlayLambda: BinaryFunction<*, *, *> =
        ComposableLambdaImpl(
            DispatchFunction(0),
            false,
            1217747829
        )

    fun TopAppBarImpl(
        data: TopAppBarData,
        composer: Composer,
        changed: Int,
    ) {
        val topAppBarColor = Palette.messageText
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
        // shouldCompose is false only when bit 4 is set and bit 0 is clear. For example, 16 gives
        // false and 17 gives true.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as ComposerImpl
        if (!composerImpl.shouldExecute(changed and 1, shouldCompose)) {
            composerImpl.skipToGroupEnd()
        }
    }

    fun TopAppBarPreviewImpl(
        composer: Composer,
        changed: Int,
    ) {
        // shouldCompose is false only when the low two bits equal 2. For example, 2 gives false
        // and 3 gives true.
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldCompose)) {
            CommentsTopAppBar(null, composerImpl, 0, 1)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    fun getTopBarLambda(): TernaryFunction<*, *, *, *> = topBarLambda

    fun getAppBarLambda(): TernaryFunction<*, *, *, *> = appBarLambda

    fun getOverlayLambda(): BinaryFunction<*, *, *> = overlayLambda
}
