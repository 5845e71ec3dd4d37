/*
 * Supplies composable slot content for the developer tools screen: a top app bar with a back
 * action, and white button labels for the production and test checkout environments and for remote
 * config. Private renderers do the drawing, and the public lambda properties wrap them so callers
 * can pass them straight into slot parameters. The back action calls NavDispatcher.navigateBack,
 * and all labels share the theme's button typography.
 */
package devtools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.food2.AppBar as MarketTopAppBar
import app.ui.components3.StyledText as styledText
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import app.devmenu.CheckoutEnvironment as Environment
import androidx.compose.foundation.layout.RowScope
import app.navigation2.NavDispatcher
import strings.R
import ui2.AppTheme

object DevToolsButtons {

    @Composable
    private fun renderSection() {
        val title = stringResource(R.string.dev_tools_title)
        // remember keeps one lambda instance across recompositions, so the app bar is not handed a
        // new callback on every redraw.
        val onBackClick: () -> Unit = remember { { NavDispatcher.navigateBack() } }
        MarketTopAppBar(
            title = title,
            onBack = onBackClick,
            // icon tint with blend mode 5
            backIconColorFilter = BlendModeColorFilter(AppTheme.colors.icon, BlendMode.SrcIn),
        )
    }

    /**
     * The label is the enum constant's toString, so renaming the constant or overriding toString
     * changes the visible text.
     */
    @Composable
    private fun renderProdButton() = styledText(
        text = Environment.PROD.toString(),
        style = AppTheme.typography.button,
        color = Color.White,
    )

    @Composable
    private fun renderTestButton() = styledText(
        text = Environment.TEST.toString(),
        style = AppTheme.typography.button,
        color = Color.White,
    )

    /**
     * Unlike the environment labels, this text is a literal and is not taken from string
     * resources.
     */
    @Composable
    private fun renderRemoteConfigButton() = styledText(
        text = "Remote Config",
        style = AppTheme.typography.button,
        color = Color.White,
    )


    /**
     * These public lambdas expose the private renderers as composable slots. The button slots take
     * a RowScope receiver, but their bodies do not use it.
     */
    val sectionStyle: @Composable () -> Unit = { renderSection() }

    val prodButtonStyle: @Composable RowScope.() -> Unit = { renderProdButton() }

    val testButtonStyle: @Composable RowScope.() -> Unit = { renderTestButton() }

    val remoteConfigButtonStyle: @Composable RowScope.() -> Unit = { renderRemoteConfigButton() }

}
