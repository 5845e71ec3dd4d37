/*
 * Builds the magazine screen as a Scaffold with a title bar and a body that shows an error state,
 * a loader or the materials list, chosen from MagazineState. MagazineView itself only reports the
 * screen opening. It forwards each click and reload callback unchanged through MagazineBody to
 * MaterialsList or the error content, so the caller's state changes drive all switching between
 * views.
 */
package app.magazine

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.components.actionStateContent
import app.article.model.Material.Author
import app.materials4.MaterialType
import app.core3.capitalizeFirst
import app.food2.AppBar
import app.journal.magazine2.MagazineState
import app.navigation2.NavDispatcher
import app.screens.Screen
import loader.LoaderBody
import org.koin.compose.koinInject
import ui2.AppTheme

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MagazineView(
    state: MagazineState,
    onMaterialClicked: (MaterialType) -> Unit,
    onHeadingClicked: (String) -> Unit,
    onStart: () -> Unit,
    onBackClicked: () -> Unit,
    onMarketingClick: (Int, String) -> Unit,
    onUnblockClick: (Int, Int, String) -> Unit,
    onAuthorClick: (Author, Int?, String?) -> Unit,
    onSubscribeClick: (Author, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String) -> Unit,
) {
    val analyticsViewModel: OpenScreenTracker = koinInject()
    // Keyed on isSuccess, the effect reruns each time that flag changes and sends the screen-open
    // event only on a change to true, so a screen that stays successful across recompositions
    // reports once.
    LaunchedEffect(state.isSuccess) {
        if (state.isSuccess) analyticsViewModel.openScreen(Screen.MAGAZINE)
    }

    Scaffold(
        topBar = {
            MagazineTopBar(state, onBackClicked)
        },
        backgroundColor = AppTheme.colors.background
    ) { paddings ->
        MagazineBody(
            state,
            onStart,
            onMaterialClicked,
            onHeadingClicked,
            onMarketingClick,
            onUnblockClick,
            onAuthorClick,
            onSubscribeClick,
            onVideoCoverClick,
            paddings
        )
    }
}

/**
 * The back icon is tinted with the theme surface colour; SrcIn keeps the icon's alpha shape and
 * replaces its own colours with that tint.
 */
@Composable
private fun MagazineTopBar(state: MagazineState, onBackClicked: () -> Unit) {
    AppBar(
        title = state.title.capitalizeFirst(),
        onBack = onBackClicked,
        backIconColorFilter = BlendModeColorFilter(
            AppTheme.colors.surface,
            BlendMode.SrcIn
        )
    )
}

@Composable
private fun MagazineBody(
    state: MagazineState,
    onStart: () -> Unit,
    onMaterialClicked: (MaterialType) -> Unit,
    onHeadingClicked: (String) -> Unit,
    onMarketingClick: (Int, String) -> Unit,
    onUnblockClick: (Int, Int, String) -> Unit,
    onAuthorClick: (Author, Int?, String?) -> Unit,
    onSubscribeClick: (Author, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String) -> Unit,
    it: PaddingValues
) {
    // Copying state.error into a local val lets Kotlin smart-cast it to non-null in the branch
    // below, which a direct property read does not always permit.
    val errorState = state.error
    // Branch order sets priority: an error wins over loading, and the list is shown only when
    // there is no error and loading is false.
    when {
        errorState != null -> {
            // Reload calls onStart, the same callback that starts loading, while the main action
            // navigates through NavDispatcher rather than through a parameter.
            errorState.actionStateContent(
                onReload = onStart,
                onMain = NavDispatcher::navigateToMain,
            )
        }

        state.loading -> LoaderBody()

        else -> {
            // MaterialsList receives the whole state and every click callback, but not onStart or
            // the back callback.
            MaterialsList(
                state,
                onMaterialClicked,
                onHeadingClicked,
                onMarketingClick,
                onUnblockClick,
                onAuthorClick,
                onSubscribeClick,
                onVideoCoverClick
            )
        }
    }
}
