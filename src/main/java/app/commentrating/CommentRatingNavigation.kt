package app.commentrating

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.comment.ui2.RatingBottomSheet
import app.core3.TrackScreenContent
import app.navigation2.ArgName
import app.navigation2.LinkProcessor
import app.navigation2.Route
import app.screens.Screen
import app.snackbar.GlobalSnackbarState
import app.snackbar.LocalGlobalSnackbarDelegate
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.toggle.ToggleState
import app.ui.LocalComponentActivity
import authstate.rememberIsAuthorized
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import comment.rating.CommentRatingRouter
import comment.rating.EventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.feature_comment_rating.mvi.CommentRatingStore
import ru.x5.food.R

/**
 * Registers Route.CommentRatingBottomSheet ("rate this material" sheet, opened from recipes,
 * articles, news, video covers and the end of cooking mode): the material's rating with the
 * user's stars and the user's comment, over CommentRatingStore (CommentRatingModule). A failed
 * rating or comment (the state's error) shows as an error snackbar, once per error.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.commentRatingNavigation() {
    bottomSheet(
        route = Route.CommentRatingBottomSheet.path,
        arguments = listOf(ArgName.MATERIAL_TYPE, ArgName.MATERIAL_ID, ArgName.USER_RATE)
            .map { arg -> navArgument(arg.key) { type = arg.navType } },
    ) { entry -> CommentRatingSheet(entry) }
}

@Composable
private fun CommentRatingSheet(entry: NavBackStackEntry) {
    TrackScreenContent(Screen.COMMENT_RATING_BOTTOM_SHEET, broadcast = false)
    // Missing arguments fall back to an empty type and id 0, as the store reads them.
    val materialType = entry.arguments?.getString(ArgName.MATERIAL_TYPE.key) ?: ""
    val materialId = entry.arguments?.getInt(ArgName.MATERIAL_ID.key) ?: 0
    val activity = LocalComponentActivity.current
    val router: CommentRatingRouter = koinInject { parametersOf(activity) }
    val store: CommentRatingStore = koinViewModel { parametersOf(materialId) }
    val eventHandler: EventHandler = koinInject()
    val linkProcessor: LinkProcessor = koinInject()
    val toggle: ToggleState = koinInject()
    val state = store.store.stateFlow.collectAsState().value
    // Signed-in users rate and comment; signed-out taps on a star start the sign-in.
    val isAuthorized = rememberIsAuthorized(toggle)
    val snackbar = LocalGlobalSnackbarDelegate.current
    val errorMessage = stringResource(R.string.error_default)
    LaunchedEffect(state.error) {
        if (state.error != null) {
            snackbar.showSnackbar(GlobalSnackbarState(type = SnackbarType.ERROR, message = errorMessage, strategy = SnackbarStrategy.REPLACE))
        }
    }
    RatingBottomSheet(state, isAuthorized) { event ->
        eventHandler.handle(activity, event, store, materialId, materialType, router, linkProcessor)
    }
}
