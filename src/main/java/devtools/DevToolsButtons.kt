package devtools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import appbar.MarketTopAppBar
import app.ui.components3.StyledText as styledText
import e2.n_2
import e2.v_2
import environment.Environment
import app.ui.core.k2_2
import app.navigation2.NavDispatcher
import strings.R
import ui2.AppTheme

object DevToolsButtons {

    @Composable
    private fun renderSection() {
        val title = stringResource(R.string.dev_tools_title)
        // Remembered so the app bar gets the same back callback on every recomposition.
        val onBackClick: () -> Unit = remember { { NavDispatcher.navigateBack() } }
        MarketTopAppBar(
            title = title,
            onBackClick = onBackClick,
            // icon tint with blend mode 5
            iconColorFilter = n_2(AppTheme.colors.icon, 5),
        )
    }

    /**
     * The label is whatever Environment.PROD.toString() returns, not a string resource.
     */
    @Composable
    private fun renderProdButton() = styledText(
        text = Environment.PROD.toString(),
        style = AppTheme.typography.button,
        color = v_2.d,
    )

    @Composable
    private fun renderTestButton() = styledText(
        text = Environment.TEST.toString(),
        style = AppTheme.typography.button,
        color = v_2.d,
    )

    /**
     * This label is fixed English text, unlike the localized title.
     */
    @Composable
    private fun renderRemoteConfigButton() = styledText(
        text = "Remote Config",
        style = AppTheme.typography.button,
        color = v_2.d,
    )


    /**
     * These public lambdas expose the private renderers as composable slots. The button slots take
     * a k2_2 receiver, but their bodies do not use it.
     */
    val sectionStyle: @Composable () -> Unit = { renderSection() }

    val prodButtonStyle: @Composable k2_2.() -> Unit = { renderProdButton() }

    val testButtonStyle: @Composable k2_2.() -> Unit = { renderTestButton() }

    val remoteConfigButtonStyle: @Composable k2_2.() -> Unit = { renderRemoteConfigButton() }

}
