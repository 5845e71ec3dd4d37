/*
 * Registers a bottom-sheet navigation destination that logs a screen view and shows an info panel
 * with a guide section. The guide's two link actions both go through launchProfileLink, which
 * stores a saved-state marker on NavDispatcher and then navigates to a web route. That route is
 * built from a localized title and a URL. The third action sends a support message with a fixed
 * subject through the composition-provided share sender.
 */
package app.ugc

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.resources.R
import app.screens.Screen
import app.settings2.LocalSupportShareSender
import com.google.accompanist.navigation.material.bottomSheet
import bottomsheet.BottomSheetView as InfoPanel
import app.support.SupportSubject
import androidx.compose.ui.platform.testTag

/**
 * Resolves the title from the resource id with the given context, then writes "from" = "profile"
 * to saved state before navigating, so the marker is already stored when the web route opens.
 */
fun launchProfileLink(context: Context, url: String, titleRes: Int) {
    with(NavDispatcher) {
        NavDispatcher.setSavedState("from", "profile")
        navigateTo(Route.Web.buildPath(context.getString(titleRes), url))
    }
}

/**
 * The opt-in is needed because accompanist's material bottomSheet destination builder is marked
 * experimental.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addComposeContent() {
    bottomSheet(
        route = Route.UgcUsefulLinksBottomSheet.path,
    ) {
        // Screen tracking sits inside the sheet's content lambda, so it is tied to this
        // destination being composed.
        TrackScreenContent(
            analyticsScreen = Screen.UGC_USEFUL_LINKS_BOTTOM_SHEET,
        )
        // The test tag lets UI tests locate this sheet; content is centered horizontally with 16dp
        // side padding.
        InfoPanel(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("UgcCreatingInfoBottomSheet"),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                val context = LocalContext.current
                val bottomSheetState = LocalSupportShareSender.current

                InfoPanelGuide(
                    onPublicationRulesClick = {
                        launchProfileLink(
                            context,
                            "https://links.example/moderation",
                            R.string.common_usefullinks_moderation
                        )
                    },
                    onGuideButtonClick = {
                        launchProfileLink(
                            context,
                            "https://links.example/guide",
                            R.string.common_usefullinks_guide
                        )
                    },
                    onEmailSpecialClick = {
                        bottomSheetState.send(SupportSubject.UGC_SUBJECT, mod = "special@mail.example")
                    }
                )
            },
        )
    }
}
