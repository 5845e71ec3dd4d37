package profile.ui

import app.compose.ui.ButtonSurface
import app.compose.ui.TestTagModifier
import app.config2.AppConfig
import profile.actions.ScreenEvent
import profile.actions.StringIds
import app.repository.ConfigRepository
import app.resources.CommonStrings
import profile.ui.menu.ProfileMenuItem

/**
 * onExit and onEvent may be null only when their defaults bits (4 and 8) are set; otherwise the
 * `!!` in the card lambdas throws.
 */
@Suppress("UNCHECKED_CAST")
fun ProfileContent(
    modifier: x1.q_2?,
    showExit: Boolean,
    onExit: (() -> Unit)?,
    onEvent: ((ScreenEvent) -> Unit)?,
    composer: j1.p_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as j1.u_2
    composerImpl.g0(407926174)

    // Dirty flags: which arguments differ from the previous composition.
    val modifierDefault = defaults and 1
    // Each argument takes two bits of dirty: modifier 0x6, showExit 0x30, onExit 0x180, onEvent
    // 0xc00.
    var dirty = changed
    if (modifierDefault != 0) {
        // A defaulted argument sets both of its bits, so 6, 0x180 or 0xc00 is added without
        // checking the value.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        // showExit has no defaults bit, so it is always checked unless the caller already set its
        // bits.
        dirty = dirty or if (composerImpl.h(showExit)) 32 else 16
    }
    val onExitDefault = defaults and 4
    if (onExitDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.i(onExit)) 256 else 128
    }
    val onEventDefault = defaults and 8
    if (onEventDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.i(onEvent)) 2048 else 1024
    }

    var currentModifier = modifier
    var currentOnExit = onExit
    var currentOnEvent = onEvent
    // 0x493 keeps bit 0 plus the low bit of each argument: 2, 16, 128 and 1024. These are the
    // values set when a check returns false, so their sum is 1170. Defaulted arguments also land
    // here, because 0x180 and 0x493 is 128 and 0xc00 and 0x493 is 1024. The body is skipped only
    // when every argument gives that value and bit 0 is clear.
    if (composerImpl.U(dirty and 1, (dirty and 0x493) != 1170)) {
        val companion = x1.n_2.a
        if (modifierDefault != 0) {
            currentModifier = companion
        }
        val empty = j1.o_2.a
        // A defaulted onExit becomes a no-op lambda. It is built once and reused on later passes,
        // while the value read back is not the empty marker.
        if (onExitDefault != 0) {
            var remembered = composerImpl.P()
            if (remembered === empty) {
                remembered = {}
                composerImpl.p0(remembered)
            }
            currentOnExit = remembered as () -> Unit
        }
        // Same for onEvent: the default ignores every event.
        if (onEventDefault != 0) {
            var remembered = composerImpl.P()
            if (remembered === empty) {
                remembered = { _: ScreenEvent -> }
                composerImpl.p0(remembered)
            }
            currentOnEvent = remembered as (ScreenEvent) -> Unit
        }
        val measurePolicy = h0.a0_2.a(h0.n_2.c, x1.c_2.n, composerImpl, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.m()
        val materialized = x1.a_2.c(composerImpl, currentModifier)
        val constructor = x2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f)
        j1.j_2.H(composerImpl, localMap, x2.g_2.e)
        j1.j_2.w(composerImpl, compositeKeyHash, x2.g_2.g)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, materialized, x2.g_2.d)
        ButtonSurface.render(
            null, 0L, null, 0.0f, null,
            r1.e_2.e(
                -1651320735,
                { cardComposer: j1.p_2, cardChanged: Int ->
                    ProfileActionsCard(currentOnEvent!!, cardComposer, cardChanged)
                },
                composerImpl
            ),
            composerImpl, 196608, 31
        )
        h0.c_2.g(composerImpl, h0.n2_2.c(companion, 16))
        ButtonSurface.render(
            null, 0L, null, 0.0f, null,
            r1.e_2.e(
                803681482,
                { cardComposer: j1.p_2, cardChanged: Int ->
                    ProfileAboutCard(currentOnEvent!!, showExit, currentOnExit!!, cardComposer, cardChanged)
                },
                composerImpl
            ),
            composerImpl, 196608, 31
        )
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }

    // Restarts this group with the same arguments on recomposition.
    val scope = composerImpl.u()
    if (scope != null) {
        // The restart lambda captures the resolved values, so defaulted callbacks are passed on as
        // concrete lambdas. defaults is still passed along with them. changed gets bit 0 set.
        scope.d = { restartComposer: j1.p_2, _: Int ->
            ProfileContent(
                currentModifier,
                showExit,
                currentOnExit,
                currentOnEvent,
                restartComposer,
                j1.j_2.K(changed or 1),
                defaults
            )
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun ProfileActionsCard(onEvent: (ScreenEvent) -> Unit, composer: j1.p_2, changed: Int) {
    val composerImpl = composer as j1.u_2
    // The body runs unless the two low bits of changed are exactly 2; with 2 the else branch calls
    // X instead.
    if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
        val measurePolicy = h0.a0_2.a(h0.n_2.c, x1.c_2.n, composerImpl, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.m()
        val companion = x1.n_2.a
        val materialized = x1.a_2.c(composerImpl, companion)
        val constructor = x2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f)
        j1.j_2.H(composerImpl, localMap, x2.g_2.e)
        j1.j_2.w(composerImpl, compositeKeyHash, x2.g_2.g)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, materialized, x2.g_2.d)

        val settingsModifier = TestTagModifier.withTestTag(companion, "ProfileSettings")
        val settingsInvalid = composerImpl.g(onEvent)
        var onSettingsClick = composerImpl.P()
        val empty = j1.o_2.a
        // The click lambda is rebuilt only when g reports onEvent or the read value is the empty
        // marker; otherwise the earlier lambda is reused. The same pattern holds for every menu
        // item below.
        if (settingsInvalid || onSettingsClick === empty) {
            onSettingsClick = { onEvent(ScreenEvent.OnSettingsClicked) }
            composerImpl.p0(onSettingsClick)
        }
        ProfileMenuItem.render(
            settingsModifier,
            onSettingsClick as () -> Unit,
            com.bumptech.glide.d_2.x0(composerImpl, StringIds.settings),
            false, false, composerImpl, 6, 24
        )

        // The e0 keys differ between branches, so the rate item being shown or hidden gives two
        // distinct groups. Each branch closes its group with r(false).
        if (isRateAppEnabled(composerImpl, 0)) {
            composerImpl.e0(754606181)
            val rateModifier = TestTagModifier.withTestTag(companion, "ProfileRateApp")
            val rateInvalid = composerImpl.g(onEvent)
            var onRateClick = composerImpl.P()
            if (rateInvalid || onRateClick === empty) {
                onRateClick = { onEvent(ScreenEvent.OnRateAppClicked) }
                composerImpl.p0(onRateClick)
            }
            ProfileMenuItem.render(
                rateModifier,
                onRateClick as () -> Unit,
                com.bumptech.glide.d_2.x0(composerImpl, StringIds.rateApp),
                false, false, composerImpl, 6, 24
            )
            composerImpl.r(false)
        } else {
            composerImpl.e0(754900247)
            composerImpl.r(false)
        }

        val shareModifier = TestTagModifier.withTestTag(companion, "ProfileShareApp")
        val shareInvalid = composerImpl.g(onEvent)
        var onShareClick = composerImpl.P()
        if (shareInvalid || onShareClick === empty) {
            onShareClick = { onEvent(ScreenEvent.OnShareAppClicked) }
            composerImpl.p0(onShareClick)
        }
        ProfileMenuItem.render(
            shareModifier,
            onShareClick as () -> Unit,
            com.bumptech.glide.d_2.x0(composerImpl, StringIds.shareApp),
            false, false, composerImpl, 6, 24
        )

        val helpdeskModifier = TestTagModifier.withTestTag(companion, "ProfileHelpdesk")
        val helpdeskInvalid = composerImpl.g(onEvent)
        var onHelpdeskClick = composerImpl.P()
        if (helpdeskInvalid || onHelpdeskClick === empty) {
            onHelpdeskClick = { onEvent(ScreenEvent.OnWriteToSupportClicked) }
            composerImpl.p0(onHelpdeskClick)
        }
        ProfileMenuItem.render(
            helpdeskModifier,
            onHelpdeskClick as () -> Unit,
            com.bumptech.glide.d_2.x0(composerImpl, StringIds.helpdesk),
            false, false, composerImpl, 24582, 8
        )
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }
}

@Suppress("UNCHECKED_CAST")
private fun ProfileAboutCard(
    onEvent: (ScreenEvent) -> Unit,
    showExit: Boolean,
    onExit: () -> Unit,
    composer: j1.p_2,
    changed: Int
) {
    val composerImpl = composer as j1.u_2
    if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
        val measurePolicy = h0.a0_2.a(h0.n_2.c, x1.c_2.n, composerImpl, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.m()
        val companion = x1.n_2.a
        val materialized = x1.a_2.c(composerImpl, companion)
        val constructor = x2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f)
        j1.j_2.H(composerImpl, localMap, x2.g_2.e)
        j1.j_2.w(composerImpl, compositeKeyHash, x2.g_2.g)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, materialized, x2.g_2.d)

        val aboutModifier = TestTagModifier.withTestTag(companion, "ProfileWhatIsFoodRu")
        val aboutInvalid = composerImpl.g(onEvent)
        var onAboutClick = composerImpl.P()
        val empty = j1.o_2.a
        if (aboutInvalid || onAboutClick === empty) {
            onAboutClick = { onEvent(ScreenEvent.OnWhatIsItFoodRuClicked) }
            composerImpl.p0(onAboutClick)
        }
        ProfileMenuItem.render(
            aboutModifier,
            onAboutClick as () -> Unit,
            com.bumptech.glide.d_2.x0(composerImpl, StringIds.whatIsFoodRu),
            false, false, composerImpl, 6, 24
        )

        val docsModifier = TestTagModifier.withTestTag(companion, "ProfileJuristicDocs")
        val docsInvalid = composerImpl.g(onEvent)
        var onDocsClick = composerImpl.P()
        if (docsInvalid || onDocsClick === empty) {
            onDocsClick = { onEvent(ScreenEvent.OnJuristicDocumentsClick) }
            composerImpl.p0(onDocsClick)
        }
        // showExit is passed to the documents item, so it differs depending on whether the exit
        // item follows.
        ProfileMenuItem.render(
            docsModifier,
            onDocsClick as () -> Unit,
            com.bumptech.glide.d_2.x0(composerImpl, StringIds.juristicDocs),
            false, showExit, composerImpl, 6, 8
        )
        // This e0 and r(false) pair wraps nothing.
        composerImpl.e0(110536846)
        composerImpl.r(false)
        // The exit item is added only when showExit is true, and it calls onExit directly rather
        // than through onEvent.
        if (showExit) {
            composerImpl.e0(110581114)
            ProfileMenuItem.render(
                TestTagModifier.withTestTag(companion, "ProfileExit"),
                onExit,
                com.bumptech.glide.d_2.x0(composerImpl, CommonStrings.exit),
                false, false, composerImpl, 24582, 8
            )
            composerImpl.r(false)
        } else {
            composerImpl.e0(110877102)
            composerImpl.r(false)
        }
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }
}

// The rate-app entry is shown only when in-app review and its profile entry are both enabled in the config.
private fun isRateAppEnabled(composer: j1.p_2, changed: Int): Boolean {
    val composerImpl = composer as j1.u_2
    // Both return paths below call r(false) once to close this e0; a new early return must do the
    // same.
    composerImpl.e0(-370015100)
    composerImpl.e0(-1168520582)
    val scope = rv.b_2.a(composerImpl)
    composerImpl.e0(-1633490746)
    val invalid = composerImpl.g(null) or composerImpl.g(scope)
    val remembered = composerImpl.P()
    // The repository from the read value is used only when neither g check reports a change and
    // the value is not the empty marker.
    val repository = if (invalid || remembered === j1.o_2.a) {
        a00.h0_2.j(ConfigRepository::class.java, scope, null, null, composerImpl)
    } else {
        remembered
    }
    composerImpl.r(false)
    composerImpl.r(false)
    // The flow value is read as nullable; a null config or a missing inAppReview section makes the
    // result false.
    val config = j1.j_2.o((repository as ConfigRepository).configFlow(), composerImpl, 0).value as AppConfig?
    if (config != null) {
        val reviewConfig = config.inAppReview
        if (reviewConfig != null) {
            val reviewEnabled = reviewConfig.isEnabled
            val profileEntryEnabled = reviewConfig.profileEntry.isEnabled
            val result = reviewEnabled && profileEntryEnabled
            composerImpl.r(false)
            return result
        }
    }
    composerImpl.r(false)
    return false
}
