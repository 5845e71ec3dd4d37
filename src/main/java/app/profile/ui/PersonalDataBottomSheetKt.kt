@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.profile.ui

import androidx.compose.ui.materializeModifier
import app.ui.components3.StyledTextKt
import app.compose.lambdas.IndexedFunction2Dispatch
import app.resources.ids.StringIds
import app.navigation2.NavDispatcher
import app.navigation2.Route
import testing.TestTagModifier
import ui2.AppTheme
import app.dispatch.FragmentUtils

private const val EDIT_PROFILE_URL_TAG = "EDIT_PROFILE_URL_TAG"
/**
 * This URL must occur verbatim in the personalDataText resource, because its position there sets
 * the clickable range.
 */
private const val EDIT_PROFILE_TEXT = "https://m.example/lk/profile"

/**
 * offset is a character offset into text. Only an annotation tagged EDIT_PROFILE_URL_TAG at that
 * offset opens a page.
 */
fun onEditProfileTextClick(text: i3.g_2, offset: Int): Unit = openEditProfileUrl(text, offset)

fun restartPersonalDataBottomSheet(changed: Int, composer: androidx.compose.runtime.Composer, force: Int): Unit =
    recomposePersonalDataBottomSheet(changed, composer, force)

@Suppress("UNCHECKED_CAST")
fun PersonalDataBottomSheet(composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startRestartGroup(1345058857)
    if ((changed != 0 || !composerImpl.skipping)) {
        // Column node holding the title, the text and the spacers
        val measurePolicy = h0.a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, composerImpl, 0)
        val compoundKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val modifier = androidx.compose.ui.Modifier
        val materializedModifier = composerImpl.materializeModifier(modifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j1.j_2.w(composerImpl, compoundKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

        val title = androidx.compose.ui.res.stringResource(StringIds.personalDataTitle)
        val theme = AppTheme.INSTANCE
        val themeStable = AppTheme.stable
        StyledTextKt.styledText(
            null,
            title,
            theme.typography(composerImpl, themeStable).title(),
            null,
            0,
            0,
            0L,
            0,
            false,
            null,
            null,
            composerImpl,
            0,
            0,
            2041
        )

        // The same spacing of 16 separates the title from the text and also follows the text.
        val spacing = 16f
        androidx.compose.foundation.layout.Spacer(h0.n2_2.c(modifier, spacing))
        val textButton: i3.g_2 = createTestTaggedBottomSheet(composerImpl, 0)
        val taggedModifier = TestTagModifier.withTestTag(modifier, "ProfilePersonalDataBottomSheetText")
        val textStyle = theme.typography(composerImpl, themeStable).body()
        // Reuse the remembered click handler while the text stays the same
        val textChanged = composerImpl.changed(textButton)
        var onClick = composerImpl.rememberedValue()
        if (textChanged || onClick === androidx.compose.runtime.Composer.Empty) {
            // Selector 0 routes the click to onEditProfileTextClick with textButton as target.
            onClick = DispatchingCallback(0, textButton)
            composerImpl.updateRememberedValue(onClick)
        }
        q0.m0_2.e(
            textButton,
            taggedModifier,
            textStyle,
            false,
            0,
            0,
            null,
            onClick as (Int) -> Unit,
            composerImpl,
            48,
            120
        )
        FragmentUtils.addSpacer(modifier, spacing, composerImpl, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(IndexedFunction2Dispatch(changed, 19))
    }
}

private fun openEditProfileUrl(str: i3.g_2, i: Int): Unit {
    // Only the first annotation found for this offset is examined, and its tag is checked again
    // before navigating.
    val stringAnnotation = str.b(i, i, EDIT_PROFILE_URL_TAG).firstOrNull() as i3.e_2?
    if (stringAnnotation != null && stringAnnotation.d == EDIT_PROFILE_URL_TAG) {
        NavDispatcher.navigate(Route.Web.Companion.create("", stringAnnotation.a as String))
    }
    return Unit
}

private fun recomposePersonalDataBottomSheet(changed: Int, composer: androidx.compose.runtime.Composer, force: Int): Unit {
    // Bit 0 of changed is set before the value is passed to K and the sheet is rebuilt.
    PersonalDataBottomSheet(composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    return Unit
}

private fun createTestTaggedBottomSheet(composer: androidx.compose.runtime.Composer, n: Int): i3.g_2 {
    val text: String = androidx.compose.ui.res.stringResource(StringIds.personalDataText)
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startReplaceGroup(-427301085)
    val textBuilder = i3.d_2()
    // Each line gets the same size-16 textPrimary style. An empty text still yields one line.
    val lines = text.split("\n")
    composerImpl.startReplaceGroup(-427299228)
    lines.forEachIndexed { index, line ->
        val styleIndex = textBuilder.j(
            i3.i0_2(
                AppTheme.INSTANCE.colors(composerImpl, AppTheme.stable).textPrimary(),
                xv.c_2.A(16),
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                65532
            )
        )
        // The index from j is passed to f even if appending the line throws.
        try {
            textBuilder.d(line)
        } finally {
            textBuilder.f(styleIndex)
        }
        // Paragraph break between lines
        if (index != lines.lastIndex) {
            // No break follows the last line, so n lines get n−1 breaks of 8.
            textBuilder.f(textBuilder.i(i3.v_2(0, 507, xv.c_2.A(8))))
        }
    }
    composerImpl.endReplaceGroup()
    val start: Int = text.indexOf(EDIT_PROFILE_TEXT)
    val end: Int = start + EDIT_PROFILE_TEXT.length
    // The annotation and the link style share one range. Example: the URL is 28 characters long,
    // so start 40 gives end 68.
    textBuilder.a(start, end, EDIT_PROFILE_URL_TAG, EDIT_PROFILE_TEXT)
    textBuilder.b(
        i3.i0_2(
            AppTheme.INSTANCE.colors(composerImpl, AppTheme.stable).textPrimary(),
            xv.c_2.A(16),
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            t3.l.c,
            null,
            61436
        ), start, end
    )
    val k: i3.g_2 = textBuilder.k()
    composerImpl.endReplaceGroup()
    return k
}
