/*
 * Adds more top app bar labels and one text line, built the same way as ButtonLabels: shared
 * lambda fields created at first access, internal entry functions that forward to content
 * functions, and a change-bits check that either draws styledText or calls skipToGroupEnd. The
 * scoped labels use the button typography with a theme color, while the text line uses body
 * typography.
 */
package app.ui.textbutton

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.shopping.ui.ComposableFactory3
import app.storecart2.ErrorDefaults
import app.ui.components3.StyledText as styledText
import app.ui.core.FoodTopAppBarScope
import ui2.AppTheme
import store.search.di.SearchComposableFactory

object ButtonLabelsExtra {
    /**
     * Created once with the object; it takes the bar scope, the composer and the change bits.
     */
    public val primaryStyle: Function3<FoodTopAppBarScope, Composer, Int, Unit> = ComposableLambda(
        ComposableFactory3(19),
        false,
        -1565521086,
    )

    internal fun primaryText(scope: FoodTopAppBarScope, p: Composer?, i: Int) {
        return primaryTextContent(scope, p, i)
    }

    /**
     * Forwards to tertiaryTextContent, which draws the same cancel string in the same secondary
     * color as ButtonLabels.labelTextContent.
     */
    internal fun tertiaryText(scope: FoodTopAppBarScope, p: Composer?, i: Int) {
        return tertiaryTextContent(scope, p, i)
    }

    public val secondaryStyle: Function3<FoodTopAppBarScope, Composer, Int, Unit> = ComposableLambda(
        ComposableFactory3(20),
        false,
        -2105950592,
    )

    private fun primaryTextContent(scope: FoodTopAppBarScope, p: Composer?, i: Int): Unit {
        // Draws only when the composer asks for it, otherwise the group is skipped
        val changed = (i and 0x11) != 16
        val composer = p as Composer
        // Worked example: i = 16 masks to 16, so drawing is skipped if the composer is skipping;
        // any i whose masked value is not 16, such as 0 or 17, draws.
        if ((changed || !composer.skipping)) {
            val text = androidx.compose.ui.res.stringResource(ErrorDefaults.secondConfirm)
            val theme = AppTheme
            val stability = AppTheme.stability
            // The tertiary theme color sets this label apart from the primary and secondary
            // labels.
            val color = theme.colors(composer, stability).tertiary()
            styledText(
                null, text, theme.typography(composer, stability).button(), null, 0, 0, color, 0,
                false, null, null, composer, 0, 0, 1977,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Forwards to secondaryLineContent without changing the arguments.
     */
    internal fun secondaryLine(p: Composer?, i: Int) {
        return secondaryLineContent(p, i)
    }

    /**
     * Takes no scope, only a composer and change bits.
     */
    public val tertiaryStyle: Function2<Composer, Int, Unit> = ComposableLambda(
        SearchComposableFactory(4),
        false,
        -1741233637,
    )

    private fun secondaryLineContent(p: Composer?, i: Int) {
        // Worked example: i = 2 masks to 2, so changed is false; i = 0 masks to 0 and forces
        // drawing.
        val changed = (i and 3) != 2
        val composer = p as Composer
        if ((changed || !composer.skipping)) {
            // Resolved inside the draw branch, so typography is read only when the line is
            // actually drawn.
            val typography = AppTheme.typography(composer, AppTheme.stability)
            styledText(
                null, androidx.compose.ui.res.stringResource(ErrorDefaults.secondTitle), typography.body(), null, 0, 0, 0L, 0,
                false, null, null, composer, 0, 0, 2041,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun tertiaryTextContent(scope: FoodTopAppBarScope, p: Composer?, i: Int): Unit {
        val changed = (i and 0x11) != 16
        // The cast throws when p is null, so a composer must be supplied.
        val composer = p as Composer
        if ((changed || !composer.skipping)) {
            val text = androidx.compose.ui.res.stringResource(ErrorDefaults.cancel)
            val theme = AppTheme
            val stability = AppTheme.stability
            val color = theme.colors(composer, stability).secondary()
            styledText(
                null, text, theme.typography(composer, stability).button(), null, 0, 0, color, 0,
                false, null, null, composer, 0, 0, 1977,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
