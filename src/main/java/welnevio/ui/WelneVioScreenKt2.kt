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
import app.food2.FoodTopAppBar
import ui2.AppTheme
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand
import app.valsarel.WelneVioState

/**
 * The content lambda never reads the Scaffold's inner padding, which this lint check would
 * otherwise flag.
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
                onBackClick = { dispatch(WelneVioCommand.Back) },
                iconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary),
                actions = {
                    topAppBarSection(
                        modifier = y2.j0_2.w(Modifier.padding(end = 16.dp).size(24.dp)),
                        onClick = { dispatch(WelneVioCommand.GoToMenu) }
                    )
                }
            )
        },
        backgroundColor = AppTheme.colors.backgroundColor
    ) {
        if (state.info.isError) {
            // The error screen replaces the whole menu content
            ErrorWithAction(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(R.string.weekly_menu_error_title),
                subtitle = stringResource(R.string.weekly_menu_error_subtitle),
                imageRes = if (AppTheme.colors.isDark) R.drawable.weekly_menu_error_dark else R.drawable.weekly_menu_error_light,
                buttonText = stringResource(R.string.weekly_menu_error_button),
                onButtonClick = { dispatch(WelneVioCommand.Retry) }
            )
        } else {
            // The scroll state is remembered only in the non-error branch. Switching to the error
            // screen and back resets the scroll to the top.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                // One shared 16 dp horizontal inset keeps info, days and promo aligned. Promo
                // receives it as content padding rather than as a modifier.
                val horizontalPadding = PaddingValues(horizontal = 16.dp)
                WelneVioInfo(state.info, Modifier.padding(horizontalPadding), dispatch)
                // Days also receive the info state and sit 16 dp below the info block.
                WelneVioDays(
                    state.days,
                    Modifier.padding(horizontalPadding).padding(top = 16.dp),
                    dispatch,
                    state.info
                )
                // This 32 dp gap is kept even when there is no promo, so the bottom spacing stays
                // constant.
                Spacer(Modifier.size(32.dp))
                // Copying to a local lets the null check smart-cast; a property read on state may
                // not be smart-castable.
                val promo = state.promo
                if (promo != null) {
                    WelneVioPromo(
                        promo = promo,
                        contentPadding = horizontalPadding,
                        isSubscribed = state.info.isSubscribed,
                        dispatch = dispatch
                    )
                }
            }
        }
    }
}

@Composable
private fun topAppBarSection(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(id = R.drawable.food_ic_x),
            tint = AppTheme.colors.textStyleDefault,
            contentDescription = "close_weekly_button"
        )
    }
}
