/*
 * Renders the weekly menu screen from a WelneVioState inside a Scaffold whose top bar sends GoBack
 * and GoToMenu commands. When commonState.isNotReady is true, the content is an error view whose
 * button sends RefreshRecipes. Otherwise a vertically scrolling column stacks commonState,
 * weekDayRecipesState and, if present, additionalMaterialsState. The screen never changes state
 * itself: every user action becomes a WelneVioCommand passed to dispatch, and the screen redraws
 * only when the caller supplies a new state.
 */
package welnevio.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ErrorWithAction
import app.food2.AppBar as FoodTopAppBar
import ui2.AppTheme
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand
import app.valsarel.WelneVioState

/**
 * The content lambda does not use the Scaffold's inner padding, and this annotation keeps lint
 * from reporting that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun WelneVioScreen(
    modifier: Modifier = Modifier,
    state: WelneVioState,
    dispatch: (WelneVioCommand) -> Unit = {}
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            FoodTopAppBar(
                title = stringResource(R.string.weekly_menu_title),
                onBack = { dispatch(WelneVioCommand.GoBack) },
                backIconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary),
                actions = {
                    topAppBarSection(
                        modifier = Modifier.padding(end = 16.dp).size(24.dp),
                        onClick = { dispatch(WelneVioCommand.GoToMenu) }
                    )
                }
            )
        },
        backgroundColor = AppTheme.colors.backgroundColor
    ) {
        if (state.commonState.isNotReady) {
            // The menu could not be loaded: the error screen replaces the whole menu content
            ErrorWithAction(
                modifier = Modifier.fillMaxSize(),
                alert = stringResource(R.string.weekly_menu_error_title),
                text = stringResource(R.string.weekly_menu_error_subtitle),
                xaxis = if (AppTheme.colors.isDark) R.drawable.weekly_menu_error_dark else R.drawable.weekly_menu_error_light,
                actionText = stringResource(R.string.weekly_menu_error_button),
                onAction = { dispatch(WelneVioCommand.RefreshRecipes) }
            )
        } else {
            // The scroll state is remembered only inside this branch. A switch to the error view
            // drops it, so returning to the content starts again at the top.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                // One shared 16 dp horizontal inset keeps the header, the day's recipes and the
                // materials aligned. Materials receive it as content padding rather than as a
                // modifier.
                val horizontalPadding = PaddingValues(horizontal = 16.dp)
                // The header gets the shared inset as a modifier, while the materials get the same
                // inset as content padding.
                state.commonState.drawWelneVio(Modifier.padding(horizontalPadding), dispatch)
                // The day's recipes sit 16 dp below the header.
                state.weekDayRecipesState.WelneVioScreen(
                    Modifier.padding(horizontalPadding).padding(top = 16.dp),
                    dispatch,
                    state.commonState
                )
                // This 32 dp gap is kept even when there are no materials, so the bottom spacing
                // stays constant.
                Spacer(Modifier.size(32.dp))
                // Copying the property into a local value lets the null check smart-cast it. When
                // it is null, nothing is drawn after the 32 dp spacer.
                val materials = state.additionalMaterialsState
                if (materials != null) {
                    materials.MaterialsContainerEntry(
                        innerPaddingValues = horizontalPadding,
                        position = null,
                        onViewEvent = dispatch
                    )
                }
            }
        }
    }
}

/**
 * Close button for the top bar's actions slot. The caller sets its padding and size and passes in
 * the GoToMenu dispatch as onClick.
 */
@Composable
private fun topAppBarSection(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        // The content description is a fixed literal, not a string resource, so screen readers
        // announce it in the same form in every locale.
        Icon(
            painter = painterResource(id = R.drawable.food_ic_x),
            tint = AppTheme.colors.textStyleDefault,
            contentDescription = "close_weekly_button"
        )
    }
}
