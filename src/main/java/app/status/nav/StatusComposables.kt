/*
 * Tracks the screen for analytics, then reads the status and description from the back-stack
 * arguments. It looks up the status text in the collected remote config. The bottom sheet shows an
 * optional title and an optional body, and each one is left out on its own when it has no value.
 */
package app.status.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.config.ConfigRepository
import app.config2.UGCStatuses
import app.core3.TrackScreenContent
import app.navigation2.ArgName
import app.screens.Screen
import app.ui.components3.StyledText
import bottomsheet.BottomSheetView
import org.koin.compose.koinInject
import ui2.AppTheme
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Content of the UGC recipe status route: the config's text for the status (the lowercased
 * UGCRecipe.RecipeStatus name), then the URL-encoded reasons the profile passed ("null" = none).
 */
object StatusComposables {

    /**
     * The literal "null" counts as no description before decoding, and URLDecoder turns "+" into a
     * space. collectAsState recomposes once the config loads; until then there is no title.
     */
    val content: @Composable androidx.compose.animation.AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        TrackScreenContent(analyticsScreen = Screen.UGC_STATUS_DESCRIPTION_BOTTOM_SHEET)
        val status = entry.arguments?.getString(ArgName.STATUS.key)
        val description = entry.arguments?.getString(ArgName.DESCRIPTION.key)
            ?.takeIf { it != "null" }
            ?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        val statuses = koinInject<ConfigRepository>().config.collectAsState().value
            ?.ugc?.recipeStatusDescription?.statusToDescription
        BottomSheetView(modifier = Modifier.padding(16.dp)) {
            // For example, "rejected" with a rejected text in the config shows that text as the
            // title; an unknown status shows no title.
            statusText(statuses, status)?.let {
                StyledText(modifier = Modifier.padding(bottom = 8.dp), text = it, style = AppTheme.typography.title)
            }
            description?.let { StyledText(text = it, style = AppTheme.typography.body) }
        }
    }

    /**
     * Only these exact lowercase strings match; any other value, or a missing argument, gives
     * null.
     */
    private fun statusText(statuses: UGCStatuses?, status: String?): String? = when (status) {
        "draft" -> statuses?.draft
        "rejected" -> statuses?.rejected
        "approved" -> statuses?.approved
        "published" -> statuses?.published
        else -> null
    }
}
