/*
 * Dispatches on variant to one of three bodies that all act on the shared FieldState owner.
 * Variant 0 is a selection callback taking a Boolean and a scenario id; variant 1 takes a
 * Composer, reads PageActions from the composition, stores them on owner and draws owner.Body; any
 * other variant draws owner.Content with adjusted changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package feedback

class ScenarioToggleLambda : kotlin.jvm.internal.Lambda<Unit>, Function2<Any?, Any?, Unit> {
    val variant: Int
    val owner: FieldState

    // selects the variant that is passed
    constructor(owner: FieldState, variant: Int) : super(2) {
        this.variant = variant
        this.owner = owner
    }

    constructor(owner: FieldState, variant: Int, marker: Byte) : super(2) {
        this.variant = variant
        this.owner = owner
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val selected = p1 as Boolean
                val scenarioId = p2 as String
                if (selected) {
                    val scenarios = owner.result.scenarios

                    // The contains check stops a repeated selection of the same id from adding it
                    // a second time.
                    if (!scenarios.contains(scenarioId)) {
                        scenarios.add(scenarioId)
                    }
                } else {
                    owner.result.scenarios.remove(scenarioId)
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // When the changed flags in p2 match this pattern and the composer reports
                // skipping, the whole group is skipped and Body is not redrawn.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val local = PageLocals.LocalPageActions
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val pageActions = composerImpl.consume(local) as PageActions
                    // pageActions must be stored on owner before Body runs, so that Body sees the
                    // value consumed from the current composition.
                    owner.pageActions = pageActions
                    owner.Body(composerImpl, 8)
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                val changed = androidx.compose.runtime.updateChangedFlags(9)
                owner.Content(composer, changed)
            }
        }
    }
}
