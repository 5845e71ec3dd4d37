/*
 * Provides composable text labels for a top app bar and for plain text lines, each drawn with
 * styledText from a string resource plus the app typography and, for button labels, a theme color.
 * Each public lambda field is built once when the object is first accessed and shared by every
 * reader. Each internal entry function forwards unchanged to a matching content function. Every
 * content function first tests the change bits in i and composer.skipping, and calls
 * composer.skipToGroupEnd instead of drawing when nothing changed and the composer can skip.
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

/**
 * Composable functions for button label text and lines
 */
object ButtonLabels {
    /**
     * Takes the bar scope, the composer and the change bits; because it is an object property,
     * callers always receive the same lambda instance.
     */
    public val titleStyle: Function3<FoodTopAppBarScope, Composer, Int, Unit> = ComposableLambda(
        ComposableFactory3(17),
        false,
        -1501609930,
    )

    /**
     * The scope is passed through but never read by titleTextContent.
     */
    internal fun titleText(scope: FoodTopAppBarScope, p: Composer?, i: Int) {
        return titleTextContent(scope, p, i)
    }

    public val subtitleStyle: Function3<FoodTopAppBarScope, Composer, Int, Unit> = ComposableLambda(
        ComposableFactory3(18),
        false,
        -1766257420,
    )

    internal fun labelText(
        scope: FoodTopAppBarScope,
        p: Composer?,
        i: Int,
    ): kotlin.Unit {
        return labelTextContent(scope, p, i)
    }

    /**
     * Unlike the scoped fields, this one takes only a composer and change bits.
     */
    public val ctaStyle: Function2<Composer, Int, Unit> = ComposableLambda(
        SearchComposableFactory(2),
        false,
        874047984,
    )

    internal fun titleLine(p: Composer?, i: Int) {
        return titleLineContent(p, i)
    }

    public val labelStyle: Function2<Composer, Int, Unit> = ComposableLambda(
        SearchComposableFactory(3),
        false,
        741724239,
    )

    internal fun subtitleLine(p: Composer?, i: Int) {
        return subtitleLineContent(p, i)
    }

    private fun titleLineContent(p: Composer?, i: Int): kotlin.Unit {
        // Draws only when the composer asks for it, otherwise the group is skipped
        val changed = (i and 3) != 2
        // The cast throws when p is null, so a composer must always be supplied.
        val composer = p as Composer
        // Worked example: i = 2 gives 2 and 3 = 2, so changed is false and the text is skipped if
        // the composer is skipping; i = 0 or i = 1 gives a value other than 2, so the text is
        // drawn.
        if ((changed || !composer.skipping)) {
            // The title line uses firstTitle with body typography and a 0L color argument, while
            // the subtitle line below uses firstMessage with bodySmall.
            styledText(
                null, androidx.compose.ui.res.stringResource(ErrorDefaults.firstTitle),
                AppTheme.typography(composer, AppTheme.stability).body(), null, 0, 0, 0L, 0,
                false, null, null, composer, 0, 0, 2041,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun subtitleLineContent(p: Composer?, i: Int): kotlin.Unit {
        val changed = (i and 3) != 2
        val composer = p as Composer
        if ((changed || !composer.skipping)) {
            styledText(
                null, androidx.compose.ui.res.stringResource(ErrorDefaults.firstMessage),
                AppTheme.typography(composer, AppTheme.stability).bodySmall(), null, 0, 0, 0L, 0,
                false, null, null, composer, 0, 0, 2041,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun titleTextContent(
        scope: FoodTopAppBarScope,
        p: Composer?,
        i: Int,
    ): kotlin.Unit {
        // Worked example: i = 16 gives 16 and 0x11 = 16, so the label may be skipped; i = 17 gives
        // 17 and i = 0 gives 0, so it is drawn.
        val changed = (i and 0x11) != 16
        val composer = p as Composer
        if ((changed || !composer.skipping)) {
            val text = androidx.compose.ui.res.stringResource(ErrorDefaults.firstConfirm)
            val theme = AppTheme
            val stability = AppTheme.stability
            // The confirm label is tinted with the primary color; labelTextContent draws the
            // cancel string with the secondary color instead.
            val color = theme.colors(composer, stability).primary()
            styledText(
                null, text, theme.typography(composer, stability).button(), null, 0, 0, color, 0,
                false, null, null, composer, 0, 0, 1977,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * This content function is public, unlike the others, and labelText simply forwards to it.
     */
    public fun labelTextContent(scope: FoodTopAppBarScope, p: Composer?, i: Int): kotlin.Unit {
        val changed = (i and 0x11) != 16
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
