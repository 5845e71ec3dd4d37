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
import app.components.ActionStateBox
import app.core3.capitalizeFirst
import app.food2.AppBar
import app.journal.magazine2.MagazineState
import app.navigation2.NavDispatcher
import app.screens.Screen
import loader.LoaderBody
import org.koin.compose.koinInject
import ui2.AppTheme

/**
 * Screen entry: a top bar and a body that switches between error, loader and list. Callbacks are
 * passed through unchanged to the list content.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MagazineView(
    state: MagazineState,
    onMaterialClicked: (JournalPostSelectedListener) -> Unit,
    onHeadingClicked: (String) -> Unit,
    onStart: () -> Unit,
    onBackClicked: () -> Unit,
    onMarketingClick: (MarketingCardItem, Int) -> Unit,
    onUnblockClick: (app.feature_journal.mvi.MagazineListItem.ResearchUserItem, String?, String?) -> Unit,
    onAuthorClick: (String, String, String?) -> Unit,
    onSubscribeClick: (String, String?, String?) -> Unit,
    onVideoCoverClick: (app.feature_journal.mvi.MagazineListItem.Magazine.MaterialItem, Int) -> Unit,
) {
    val analyticsViewModel: OpenScreenTracker = koinInject()
    // Keyed on isSuccess, so the screen-open event is sent each time isSuccess becomes true, not
    // on every recomposition.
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

@Composable
private fun MagazineTopBar(state: MagazineState, onBackClicked: () -> Unit) {
    AppBar(
        title = state.title.capitalizeFirst(),
        onBackClicked = onBackClicked,
        backColorFilter = BlendModeColorFilter(
            AppTheme.colors.surface,
            BlendMode.SrcIn
        )
    )
}

@Composable
private fun MagazineBody(
    state: MagazineState,
    onStart: () -> Unit,
    onMaterialClicked: (JournalPostSelectedListener) -> Unit,
    onHeadingClicked: (String) -> Unit,
    onMarketingClick: (MarketingCardItem, Int) -> Unit,
    onUnblockClick: (app.feature_journal.mvi.MagazineListItem.ResearchUserItem, String?, String?) -> Unit,
    onAuthorClick: (String, String, String?) -> Unit,
    onSubscribeClick: (String, String?, String?) -> Unit,
    onVideoCoverClick: (app.feature_journal.mvi.MagazineListItem.Magazine.MaterialItem, Int) -> Unit,
    it: PaddingValues
) {
    // Read once into a local so it is smart-cast to non-null for ActionStateBox.
    val errorState = state.error
    // The order matters: an error wins over loading, and the list shows only when there is
    // neither.
    when {
        errorState != null -> {
            ActionStateBox(
                errorState = errorState,
                onRetry = onStart,
                onBackToMain = NavDispatcher::navigateToMain,
            )
        }

        state.isLoading -> LoaderBody()

        else -> {
            MaterialsListContent(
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
