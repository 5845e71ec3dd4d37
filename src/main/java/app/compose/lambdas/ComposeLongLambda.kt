/*
 * Turns a captured value and a color into a three-argument callback whose body is chosen by tag.
 * Tags 0 to 5 pass the captured text, the color and the three invoke arguments straight to a
 * composable elsewhere. Any other tag, which the StatusIcon constructor sets, emits a centered
 * full-size box showing either a circular progress indicator or a status icon. The tag is a val
 * set at construction, so one instance runs the same branch on every call.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.chip.CardSurfaceKt
import app.chip.TextChipKt
import app.common.NodeUpdates
import alertdialog.AlertDialogComposables
import app.snackbar.BottomSheetSnackbarViewKt
import app.status.StatusIcon
import app.status.StatusIndicator

/**
 * Long-dispatched composable lambda; the tag selects the body.
 */
class ComposeLongLambda : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke; only the constructors set it.
     */
    @JvmField
    val tag: Int

    /**
     * Color handed to every branch of invoke, including the progress indicator and the status
     * icon.
     */
    @JvmField
    val color: Long

    /**
     * Holds a String for tags 0 to 5 and a StatusIcon for the icon branch; invoke casts it by tag,
     * so the constructor used must match the tag.
     */
    @JvmField
    val captured: Any?

    constructor(color: Long, icon: StatusIcon?) {
        // Tag 6 matches no explicit case, so this constructor always leads invoke into the else
        // branch, which casts captured back to StatusIcon.
        tag = 6
        this.color = color
        this.captured = icon
    }

    /**
     * The caller picks the tag here; tags 0 to 5 expect captured to be a String.
     */
    constructor(text: String?, color: Long, tag: Int) {
        this.tag = tag
        captured = text
        this.color = color
    }

    /**
     * For the composable branches the three arguments are the receiver or first argument, the
     * Composer and the changed bit mask; each branch casts them to its own types.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (tag) {
            0 -> {
                return FilterTabs.tabLabel(
                    captured as String?,
                    color,
                    first as BoxScope?,
                    second as Composer?,
                    third as Int
                )
            }

            1 -> {
                return AlertDialogComposables.primaryButtonContent(
                    captured as String?,
                    color,
                    first as RowScope?,
                    second as Composer?,
                    third as Int
                )
            }

            2 -> {
                return AlertDialogComposables.secondaryButtonContent(
                    captured as String?,
                    color,
                    first as RowScope?,
                    second as Composer?,
                    third as Int
                )
            }

            3 -> {
                return CardSurfaceKt.content(
                    captured as String?,
                    color,
                    first as ColumnScope?,
                    second as Composer?,
                    third as Int
                )
            }

            4 -> {
                return TextChipKt.content(
                    captured as String?,
                    color,
                    first as ColumnScope?,
                    second as Composer?,
                    third as Int
                )
            }

            5 -> {
                return BottomSheetSnackbarViewKt.message(
                    captured as String?,
                    color,
                    first as RowScope?,
                    second as Composer?,
                    third as Int
                )
            }

            else -> {
                // In this branch first is the loading flag rather than a scope, so the changed
                // test below is made on that Boolean.
                val icon = captured as StatusIcon?
                val loading = first as Boolean
                val composerArg = second as Composer
                var changed = third as Int
                // The composer is asked only when both bits of mask 6 are clear; it then sets 4 if
                // loading differs from the stored value and 2 if it does not.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composerArg as Composer).changed(loading)) 4 else 2)
                }
                // Counts as unchanged only when the masked bits equal 18 exactly; for example
                // changed 2 gives 2 and 0x13 = 2, which is not 18, so the body still runs.
                val parametersChanged = (changed and 0x13) != 18
                val composer = composerArg as Composer
                // The whole box is skipped only when parameters are unchanged and the composer is
                // allowed to skip; otherwise the node is emitted or updated.
                if ((parametersChanged || !composer.skipping)) {
                    val fillMaxSize = Modifier.fillMaxSize()
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, fillMaxSize)
                    val factory = ComposeUiNode.Constructor
                    // Starts a reusable node, creates it on first insertion or reuses the existing
                    // one, then writes measure policy, locals, key hash and modifier; the
                    // end(true) below closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash setter runs only on insertion or when the remembered hash
                    // differs, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeUpdates.updateCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                    }
                    Updater.set(composer, materialized, ComposeUiNode.SetModifier)
                    val radius = StatusIndicator.radius
                    val strokeWidth = StatusIndicator.strokeWidth
                    // The indicator side is twice the radius plus the stroke; a radius of 8 with a
                    // stroke of 2 gives 20.
                    val indicatorSize = (radius + strokeWidth) * 2
                    val color = this.color
                    val companion = Modifier
                    if (loading) {
                        // Separate group keys keep the loading and icon branches in separate
                        // groups, so toggling loading replaces one child with the other instead of
                        // reusing its slots.
                        composer.startReplaceGroup(-1916589279)
                        CircularProgressIndicator(companion.size(indicatorSize), color, strokeWidth, 0L, 0, composer, 390, 24)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1916362142)
                        StatusIndicator.icon(icon, color, companion.size(indicatorSize), composer, 384)
                        composer.end(false)
                    }
                    // Closes the reusable node opened above; it must stay paired with
                    // startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
