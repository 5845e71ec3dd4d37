package app.chip

import app.card.ClickableCardView
import app.icons.AppIcons
import app.strings.AppStrings
import app.ui.AppTheme
import app.ui.components3.StyledText
import app.ui.core.TestTagModifier
import c2.m
import app.ui.core.h2_2
import app.ui.core.n2_2
import app.ui.core.t_2
import app.ui.core.w_2
import app.core.j_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import app.combinators.n_2
import app.combinators.q_2
import ui.inspection.h1_2

/**
 * Chip with icon, label and an optional selection dot. By default it is unselected and shows the
 * all-filters string and icon, and clicking drops focus first.
 */
fun FilterChipContent(
    modifier: q_2?,
    onClick: (() -> Unit)?,
    selected: Boolean,
    text: String?,
    icon: j2.b_2?,
    composer: p_2,
    changed: Int,
    changedDefaults: Int,
) {
    var iconValue = icon
    val c = composer as u_2
    c.g0(1435709342)
    // Dirty bits for each parameter, as tracked by the composer
    val modifierDefault = changedDefaults and 1
    var dirty: Int
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (c.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val onClickDefault = changedDefaults and 2
    var onClickValue = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        // dirty fields: modifier 0x6, onClick 0x30, selected 0x180, text 0xC00, icon 0x6000.
        dirty = dirty or (if (c.i(onClick)) 32 else 16)
    }
    val selectedDefault = changedDefaults and 4
    var selectedValue = selected
    if (selectedDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.h(selected)) 256 else 128)
    }
    var textValue = text
    if ((changed and 0xc00) == 0) {
        // Text and icon take the lower bit whenever their default flags (8, 0x10) are set, because
        // those defaults are only resolved further down.
        dirty = dirty or (if ((changedDefaults and 8) == 0 && c.g(text)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // Bit 0x8000 of changed picks whether icon is compared with c.g or with c.i.
        dirty = dirty or
            (if ((changedDefaults and 0x10) == 0 && (if ((0x8000 and changed) == 0) c.g(icon) else c.i(icon))) 16384 else 8192)
    }
    if (c.U(dirty and 1, (dirty and 0x2493) != 9362)) {
        c.Z()
        val empty = o_2.a
        // Bit 0 comes from the recompose lambda's changed or 1. Here the defaults are not resolved
        // again, and only the text and icon fields are cleared.
        if ((changed and 1) != 0 && !c.C()) {
            c.X()
            if ((changedDefaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if ((changedDefaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = n_2.a
            }
            if (onClickDefault != 0) {
                var remembered = c.P()
                if (remembered === empty) {
                    remembered = {}
                    c.p0(remembered)
                }
                onClickValue = remembered as () -> Unit
            }
            if (selectedDefault != 0) {
                // Defaults: unselected, the AppStrings.allFilters label and the AppIcons.filters
                // icon, each resolved through the composer.
                selectedValue = false
            }
            if ((changedDefaults and 8) != 0) {
                textValue = com.bumptech.glide.d_2.x0(c, AppStrings.allFilters)
                // After a default is resolved its field is cleared, so it never carries the
                // caller's change state.
                dirty = dirty and 0x1c00.inv()
            }
            if ((changedDefaults and 0x10) != 0) {
                iconValue = com.bumptech.glide.c_2.o0(AppIcons.filters, c, 0)
                dirty = dirty and 0xe000.inv()
            }
        }
        c.s()
        val focusManager = c.k(h1_2.i) as m
        val sizedModifier = n2_2.c(modifierValue, AppTheme.dimensions(c, AppTheme.stable).chipHeight)
        val elevation = 16f
        // The handler depends on both the value read from h1_2.i and onClick. It is rebuilt when
        // c.i reports the former or onClick's field reads 32, the higher bit of 0x30.
        val invalid = c.i(focusManager) or ((dirty and 0x70) == 32)
        var clickHandler = c.P()
        if (invalid || clickHandler === empty) {
            // Drop the current focus before running the click action
            clickHandler = {
                m.a(focusManager)
                onClickValue!!.invoke()
            }
            c.p0(clickHandler)
        }
        // 12607488 is 0xC06000, the constant the other chips add, with no parameter fields
        // forwarded. 108 is their 104 plus 4, matching the third argument, which is 0L here where
        // they pass a colour.
        ClickableCardView(
            sizedModifier,
            clickHandler as () -> Unit,
            0L,
            null,
            elevation,
            false,
            null,
            r1.e_2.e(-1369793328, { _: w_2, contentComposer: p_2, contentChanged: Int ->
                FilterChipRow(iconValue, textValue, selectedValue, contentComposer, contentChanged)
            }, c),
            c,
            12607488,
            108,
        )
    } else {
        c.X()
    }
    val scope = c.u()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated
        scope.d = { recomposer: p_2, _: Int ->
            FilterChipContent(
                modifierValue,
                onClickValue,
                selectedValue,
                textValue,
                iconValue,
                recomposer,
                j_2.K(changed or 1),
                changedDefaults,
            )
        }
    }
}

private fun FilterChipRow(icon: j2.b_2?, text: String?, selected: Boolean, composer: p_2, changed: Int) {
    val c = composer as u_2
    if (c.U(changed and 1, (changed and 0x11) != 16)) {
        val companion = n_2.a
        val rowModifier = h0.c_2.C(n2_2.b(companion, 1.0f), 8f, 0f, 2)
        val measurePolicy = h2_2.a(h0.n_2.a, x1.c_2.l, c, 48)
        val compositeKeyHash = c.T.hashCode()
        val localMap = c.m()
        val materializedModifier = x1.a_2.c(c, rowModifier)
        val nodeFactory = x2.g_2.b
        c.i0()
        if (c.S) {
            c.l(nodeFactory)
        } else {
            c.s0()
        }
        j_2.H(c, measurePolicy, x2.g_2.f)
        j_2.H(c, localMap, x2.g_2.e)
        j_2.w(c, compositeKeyHash, x2.g_2.g)
        j_2.D(c, x2.g_2.h)
        j_2.H(c, materializedModifier, x2.g_2.d)
        val iconModifier = n2_2.j(companion, 16f)
        val iconTint = AppTheme.colors(c, AppTheme.stable).iconTint
        b0.p_2.c(icon, null, iconModifier, null, null, 0f, e2.n_2(iconTint, 5), c, 440, 56)
        // The two gaps mirror around the label. The label gets 4 then 2, and the indicator gets 2
        // then 4.
        val wideGap = 4f
        val narrowGap = 2f
        StyledText(
            h0.c_2.E(companion, wideGap, 0f, narrowGap, 0f, 10),
            text,
            AppTheme.typography(c, AppTheme.stable).filterChipLabel,
            null,
            0,
            0,
            0L,
            0,
            false,
            null,
            null,
            c,
            6,
            0,
            2040,
        )
        // The indicator exists only while selected. Its tag "SearchAllFiltersChipSelectIndicator"
        // lets tests check selection by its presence.
        if (selected) {
            c.e0(808207035)
            t_2.a(
                TestTagModifier.withTestTag(
                    b0.p_2.h(
                        n2_2.j(h0.c_2.E(companion, narrowGap, 0f, 0f, wideGap, 6), 6f),
                        AppTheme.colors(c, AppTheme.stable).indicator,
                        p0.f_2.a,
                    ),
                    "SearchAllFiltersChipSelectIndicator",
                ),
                c,
                0,
            )
            c.r(false)
        } else {
            c.e0(808540502)
            c.r(false)
        }
        c.r(true)
    } else {
        c.X()
    }
}
