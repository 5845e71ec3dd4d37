/*
 * Draws the profile screen as two stacked cards of menu entries by driving the Compose runtime
 * directly. ProfileContent turns its arguments into change bits, fills in defaults, then either
 * skips or emits a node holding the actions card, a spacer and the about card. Each card emits its
 * own node and keeps one remembered click lambda per entry that sends a ScreenEvent to onEvent.
 * The rate-app entry follows isRateAppEnabled, which reads the app config flow, and the exit entry
 * follows showExit. Groups, nodes and remembered slots are matched by position, so their order
 * must stay the same on every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package profile.ui

import androidx.compose.ui.materializeModifier
import app.compose.ui.ButtonSurface
import app.compose.ui.TestTagModifier
import app.config2.AppConfig
import profile.actions.ScreenEvent
import profile.actions.StringIds
import app.config.ConfigRepository
import app.resources.CommonStrings
import profile.ui.menu.ProfileMenuItem

/**
 * Bits in defaults mark omitted arguments: 1 for modifier, 4 for onExit, 8 for onEvent; showExit
 * has none. changed holds two bits per argument at masks 6, 0x30, 0x180 and 0xc00, and bit 0
 * forces the body to run.
 */
@Suppress("UNCHECKED_CAST")
fun ProfileContent(
    modifier: androidx.compose.ui.Modifier?,
    showExit: Boolean,
    onExit: (() -> Unit)?,
    onEvent: ((ScreenEvent) -> Unit)?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startRestartGroup(407926174)

    // Dirty flags: which arguments differ from the previous composition.
    val modifierDefault = defaults and 1
    var dirty = changed
    if (modifierDefault != 0) {
        // An omitted modifier gets both of its bits set, so it is never compared with the previous
        // value.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        // When the caller left both bits clear, the composer compares the value: a different
        // modifier sets 4, the same one sets 2.
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        // showExit follows the same rule at 0x30: 32 when it differs, 16 when it is equal.
        dirty = dirty or if (composerImpl.changed(showExit)) 32 else 16
    }
    val onExitDefault = defaults and 4
    if (onExitDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        // changedInstance compares the lambda by instance, so a caller passing a fresh lambda
        // object each pass gets 256 here even if it behaves the same.
        dirty = dirty or if (composerImpl.changedInstance(onExit)) 256 else 128
    }
    val onEventDefault = defaults and 8
    if (onEventDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onEvent)) 2048 else 1024
    }

    var currentModifier = modifier
    var currentOnExit = onExit
    var currentOnEvent = onEvent
    // 0x493 keeps bit 0 plus the lower bit of each argument's pair; the body is skipped only when
    // that gives 1170 (every argument unchanged or defaulted, nothing forced) and the composer is
    // skipping. Example: all arguments equal with changed 0 gives 2|16|128|1024 = 1170; a new
    // modifier puts 4 in place of 2, giving 1168, so the body runs.
    if (((dirty and 0x493) != 1170 || !composerImpl.skipping)) {
        val companion = androidx.compose.ui.Modifier
        if (modifierDefault != 0) {
            currentModifier = companion
        }
        val empty = androidx.compose.runtime.Composer.Empty
        if (onExitDefault != 0) {
            // An omitted onExit becomes an empty lambda kept in the next remembered slot, so later
            // passes reuse that instance instead of a new one.
            var remembered = composerImpl.rememberedValue()
            if (remembered === empty) {
                remembered = {}
                composerImpl.updateRememberedValue(remembered)
            }
            currentOnExit = remembered as () -> Unit
        }
        if (onEventDefault != 0) {
            // Same pattern for onEvent, reading the slot after onExit's when both are omitted.
            var remembered = composerImpl.rememberedValue()
            if (remembered === empty) {
                remembered = { _: ScreenEvent -> }
                composerImpl.updateRememberedValue(remembered)
            }
            currentOnEvent = remembered as (ScreenEvent) -> Unit
        }
        val measurePolicy = h0.a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materializeModifier(currentModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        // A node is created only while the composer is inserting; on later passes the node from
        // the previous pass is reused.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j1.j_2.w(composerImpl, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // Both cards unwrap currentOnEvent and currentOnExit with !!, so passing null without the
        // matching default bit throws a NullPointerException when a card composes. The mask 31 has
        // bits 0 to 4 set, one per leading placeholder argument.
        ButtonSurface.render(
            null, 0L, null, 0.0f, null,
            androidx.compose.runtime.internal.composableLambda(composerImpl, -1651320735, true, { cardComposer: androidx.compose.runtime.Composer, cardChanged: Int ->
                    ProfileActionsCard(currentOnEvent!!, cardComposer, cardChanged)
                }),
            composerImpl, 196608, 31
        )
        androidx.compose.foundation.layout.Spacer(h0.n2_2.c(companion, 16))
        // The about card also receives showExit and the resolved exit callback.
        ButtonSurface.render(
            null, 0L, null, 0.0f, null,
            androidx.compose.runtime.internal.composableLambda(composerImpl, 803681482, true, { cardComposer: androidx.compose.runtime.Composer, cardChanged: Int ->
                    ProfileAboutCard(currentOnEvent!!, showExit, currentOnExit!!, cardComposer, cardChanged)
                }),
            composerImpl, 196608, 31
        )
        // Closes the node opened above; both cards and the spacer are its children.
        composerImpl.endNode()
    } else {
        // Nothing differed, so the composer keeps the previous output for this group without
        // running the body.
        composerImpl.skipToGroupEnd()
    }

    // Restarts this group with the same arguments on recomposition.
    val scope = composerImpl.endRestartGroup()
    // endRestartGroup gives null when there is nothing to restart; otherwise the lambda re-runs
    // ProfileContent with the resolved modifier and callbacks, the same defaults mask and changed
    // with bit 0 set, which forces the body per the check above.
    if (scope != null) {
        scope.updateScope({ restartComposer: androidx.compose.runtime.Composer, _: Int ->
            ProfileContent(
                currentModifier,
                showExit,
                currentOnExit,
                currentOnEvent,
                restartComposer,
                androidx.compose.runtime.updateChangedFlags(changed or 1),
                defaults
            )
        })
    }
}

/**
 * Emits the first card's node with the settings, rate-app, share and help-desk entries in that
 * order, each sending its own ScreenEvent through onEvent. It opens no restart group; changed
 * comes from the enclosing card lambda.
 */
@Suppress("UNCHECKED_CAST")
private fun ProfileActionsCard(onEvent: (ScreenEvent) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    // The body runs unless changed's two low bits equal 2 while the composer is skipping.
    if (((changed and 3) != 2 || !composerImpl.skipping)) {
        val measurePolicy = h0.a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val companion = androidx.compose.ui.Modifier
        val materialized = composerImpl.materializeModifier(companion)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j1.j_2.w(composerImpl, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

        val settingsModifier = TestTagModifier.withTestTag(companion, "ProfileSettings")
        // Each entry's click lambda sits in its own remembered slot and is rebuilt when onEvent
        // differs from last pass or the slot is new. changed(onEvent) also uses a slot, so each
        // check must stay beside its rememberedValue read.
        val settingsInvalid = composerImpl.changed(onEvent)
        var onSettingsClick = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (settingsInvalid || onSettingsClick === empty) {
            onSettingsClick = { onEvent(ScreenEvent.OnSettingsClicked) }
            composerImpl.updateRememberedValue(onSettingsClick)
        }
        ProfileMenuItem.render(
            settingsModifier,
            onSettingsClick as () -> Unit,
            androidx.compose.ui.res.stringResource(StringIds.settings),
            false, false, composerImpl, 6, 24
        )

        // The rate entry sits in a replace group keyed apart from the else branch, so when the
        // config flips the runtime inserts or drops only this entry while the share and help-desk
        // slots stay aligned.
        if (isRateAppEnabled(composerImpl, 0)) {
            composerImpl.startReplaceGroup(754606181)
            val rateModifier = TestTagModifier.withTestTag(companion, "ProfileRateApp")
            val rateInvalid = composerImpl.changed(onEvent)
            var onRateClick = composerImpl.rememberedValue()
            if (rateInvalid || onRateClick === empty) {
                onRateClick = { onEvent(ScreenEvent.OnRateAppClicked) }
                composerImpl.updateRememberedValue(onRateClick)
            }
            ProfileMenuItem.render(
                rateModifier,
                onRateClick as () -> Unit,
                androidx.compose.ui.res.stringResource(StringIds.rateApp),
                false, false, composerImpl, 6, 24
            )
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(754900247)
            composerImpl.endReplaceGroup()
        }

        val shareModifier = TestTagModifier.withTestTag(companion, "ProfileShareApp")
        val shareInvalid = composerImpl.changed(onEvent)
        var onShareClick = composerImpl.rememberedValue()
        if (shareInvalid || onShareClick === empty) {
            onShareClick = { onEvent(ScreenEvent.OnShareAppClicked) }
            composerImpl.updateRememberedValue(onShareClick)
        }
        ProfileMenuItem.render(
            shareModifier,
            onShareClick as () -> Unit,
            androidx.compose.ui.res.stringResource(StringIds.shareApp),
            false, false, composerImpl, 6, 24
        )

        val helpdeskModifier = TestTagModifier.withTestTag(companion, "ProfileHelpdesk")
        val helpdeskInvalid = composerImpl.changed(onEvent)
        var onHelpdeskClick = composerImpl.rememberedValue()
        if (helpdeskInvalid || onHelpdeskClick === empty) {
            onHelpdeskClick = { onEvent(ScreenEvent.OnWriteToSupportClicked) }
            composerImpl.updateRememberedValue(onHelpdeskClick)
        }
        // Help-desk passes defaults 8 instead of 24 and adds 0x6000 to changed, so its fifth
        // argument is given explicitly with both change bits set, while the earlier entries leave
        // it to its default.
        ProfileMenuItem.render(
            helpdeskModifier,
            onHelpdeskClick as () -> Unit,
            androidx.compose.ui.res.stringResource(StringIds.helpdesk),
            false, false, composerImpl, 24582, 8
        )
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
}

/**
 * Emits the second card's node with the about and legal-documents entries and, when showExit is
 * true, an exit entry wired straight to onExit. Its skip rule and remembered click lambdas match
 * ProfileActionsCard.
 */
@Suppress("UNCHECKED_CAST")
private fun ProfileAboutCard(
    onEvent: (ScreenEvent) -> Unit,
    showExit: Boolean,
    onExit: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    if (((changed and 3) != 2 || !composerImpl.skipping)) {
        val measurePolicy = h0.a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val companion = androidx.compose.ui.Modifier
        val materialized = composerImpl.materializeModifier(companion)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j1.j_2.w(composerImpl, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

        val aboutModifier = TestTagModifier.withTestTag(companion, "ProfileWhatIsFoodRu")
        val aboutInvalid = composerImpl.changed(onEvent)
        var onAboutClick = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (aboutInvalid || onAboutClick === empty) {
            onAboutClick = { onEvent(ScreenEvent.OnWhatIsItFoodRuClicked) }
            composerImpl.updateRememberedValue(onAboutClick)
        }
        ProfileMenuItem.render(
            aboutModifier,
            onAboutClick as () -> Unit,
            androidx.compose.ui.res.stringResource(StringIds.whatIsFoodRu),
            false, false, composerImpl, 6, 24
        )

        val docsModifier = TestTagModifier.withTestTag(companion, "ProfileJuristicDocs")
        val docsInvalid = composerImpl.changed(onEvent)
        var onDocsClick = composerImpl.rememberedValue()
        if (docsInvalid || onDocsClick === empty) {
            onDocsClick = { onEvent(ScreenEvent.OnJuristicDocumentsClick) }
            composerImpl.updateRememberedValue(onDocsClick)
        }
        // The documents entry passes showExit in the fifth place, where other entries pass false,
        // with defaults 8 so that argument is used as given; changed stays 6.
        ProfileMenuItem.render(
            docsModifier,
            onDocsClick as () -> Unit,
            androidx.compose.ui.res.stringResource(StringIds.juristicDocs),
            false, showExit, composerImpl, 6, 8
        )
        composerImpl.startReplaceGroup(110536846)
        composerImpl.endReplaceGroup()
        // Each showExit branch opens a group with its own key, so toggling it swaps only the exit
        // entry.
        if (showExit) {
            composerImpl.startReplaceGroup(110581114)
            // onExit goes in as is rather than through a remembered lambda, with the same 24582/8
            // flags as the help-desk entry.
            ProfileMenuItem.render(
                TestTagModifier.withTestTag(companion, "ProfileExit"),
                onExit,
                androidx.compose.ui.res.stringResource(CommonStrings.exit),
                false, false, composerImpl, 24582, 8
            )
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(110877102)
            composerImpl.endReplaceGroup()
        }
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
}

// The rate-app entry is shown only when in-app review and its profile entry are both enabled in the config.
private fun isRateAppEnabled(composer: androidx.compose.runtime.Composer, changed: Int): Boolean {
    val composerImpl = composer as androidx.compose.runtime.Composer
    // Two nested replace groups open here; the inner one closes after the repository lookup, and
    // the outer one must be closed on each return path.
    composerImpl.startReplaceGroup(-370015100)
    composerImpl.startReplaceGroup(-1168520582)
    val scope = rv.b_2.a(composerImpl)
    composerImpl.startReplaceGroup(-1633490746)
    // The lookup is keyed on null and the resolved scope; it is redone when the scope differs from
    // last pass or no value is remembered.
    val invalid = composerImpl.changed(null) or composerImpl.changed(scope)
    val remembered = composerImpl.rememberedValue()
    val repository = if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
        a00.h0_2.j(ConfigRepository::class.java, scope, null, null, composerImpl)
    } else {
        remembered
    }
    composerImpl.endReplaceGroup()
    composerImpl.endReplaceGroup()
    // Reads the current value of configFlow() as a nullable AppConfig; a null config or null
    // inAppReview falls through to false.
    val config = j1.j_2.o((repository as ConfigRepository).configFlow(), composerImpl, 0).value as AppConfig?
    if (config != null) {
        val reviewConfig = config.inAppReview
        if (reviewConfig != null) {
            val reviewEnabled = reviewConfig.isEnabled
            val profileEntryEnabled = reviewConfig.profileEntry.isEnabled
            val result = reviewEnabled && profileEntryEnabled
            // Closes the outer group before the early return; leaving it open would break the
            // group nesting of the calling card.
            composerImpl.endReplaceGroup()
            return result
        }
    }
    composerImpl.endReplaceGroup()
    return false
}
