/*
 * Acts as a composable lambda that takes a Composer and a changed-flags Int and branches on kind.
 * Kind 0 passes owner.view and content into AndroidCompositionLocals_androidKt.a. Any other kind
 * first looks for a slot-table set tagged on the view or its parent and adds this composition's
 * data to it. It then remembers two InspectionSlot lambdas keyed on owner. Finally it wraps a new
 * kind-0 InspectionContent with the same owner and content in composableLambda, so the outer
 * instance prepares inspection state and the inner one renders. Both branches skip their group
 * when Compose reports nothing changed.
 */
package ui.inspection

import android.view.View

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import ru.x5.foodru.R

class InspectionContent(
    val owner: InspectionOwner,
    val content: (Any?, Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as androidx.compose.runtime.Composer
        // The low two bits of changed say whether the parameters are known to be unchanged.
        val changed = (p2 as Number).toInt()

        when (kind) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Kotlin's infix and binds tighter than !=, so this tests (changed and 3) != 2.
                // For example, changed = 2 while skipping skips the group, and changed = 0 always
                // runs the body.
                if ((changed and 3 != 2 || !composerImpl.skipping)) {
                    AndroidCompositionLocals_androidKt.a(
                        owner.view,
                        content,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                if ((changed and 3 != 2 || !composerImpl.skipping)) {
                    val rootView = owner.view
                    // as? gives null when the tag is absent or holds something other than a
                    // MutableSet.
                    val storedSlotTableSets =
                        rootView.getTag(R.id.inspection_slot_table_set) as? MutableSet<Any>
                    // Falls back to the set stored on the parent view.
                    val resolvedSlotTableSets = storedSlotTableSets ?: run {
                        val parent = rootView.parent
                        // The parent may be null or a ViewParent that is not a View; both lead to
                        // no set.
                        val parentView = if (parent is View) parent else null
                        parentView?.getTag(R.id.inspection_slot_table_set) as? MutableSet<Any>
                    }
                    // Registers this composition's data in the inspection set.
                    resolvedSlotTableSets?.let { slotTableSets ->
                        slotTableSets.add(composerImpl.A())
                        composerImpl.q = true
                        composerImpl.C = true
                        composerImpl.c.d()
                        composerImpl.H.d()
                        composerImpl.I.run {
                            e = a.k
                            f = a.l
                        }
                    }
                    // changedInstance compares owner by identity with the value recorded in the
                    // previous composition.
                    val firstChanged = composerImpl.changedInstance(owner)
                    var firstSlot: Any? = composerImpl.rememberedValue()
                    // A new slot is created and stored when owner changed or the stored value is
                    // androidx.compose.runtime.Composer.Empty; otherwise the stored slot is reused.
                    if (firstChanged || firstSlot === androidx.compose.runtime.Composer.Empty) {
                        firstSlot = InspectionSlot(owner, null, 0)
                        composerImpl.updateRememberedValue(firstSlot)
                    }
                    j1.j_2.f(composerImpl, rootView, firstSlot as (Any?, Any?) -> Any?)
                    val secondChanged = composerImpl.changedInstance(owner)
                    var secondSlot: Any? = composerImpl.rememberedValue()
                    // Same rule as the first slot; the last argument, 1, tells this slot apart
                    // from slot 0.
                    if (secondChanged || secondSlot === androidx.compose.runtime.Composer.Empty) {
                        secondSlot = InspectionSlot(owner, null, 1)
                        composerImpl.updateRememberedValue(secondSlot)
                    }
                    j1.j_2.f(composerImpl, rootView, secondSlot as (Any?, Any?) -> Any?)
                    // Passing kind 0 makes the nested instance take the first branch instead of
                    // repeating this setup.
                    j1.j_2.a(
                        w1.g_2.a.a(resolvedSlotTableSets),
                        androidx.compose.runtime.internal.composableLambda(composerImpl, -280240369, true, InspectionContent(owner, content, 0)),
                        composerImpl,
                        56
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
