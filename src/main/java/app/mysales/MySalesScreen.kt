package app.mysales

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ErrorWithAction
import app.core3.TrackScreen
import app.food2.AppBar
import app.mysales.state.MySalesActions
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.toggle.ToggleState
import app.ui.LocalActivity
import authstate.rememberIsAuthorized
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.food.R
import ui2.AppTheme

/**
 * The My Sales route (profile "My discounts"): the app bar and, for a signed-in user, the personal
 * discount banners (mySalesFallback: the LK banner slot of the ad SDK). Without sign-in, or when
 * no banner comes, the fallback shows a text with the action of the bound MySalesActions: sign in
 * (startAuthFromMySales) or write to support (openSupportChat). The handler gets the hosting
 * activity as its Koin parameter (ProfileModule asks for an Activity).
 */
@Composable
fun MySalesScreen() {
    val authState: ToggleState = koinInject()
    val isAuthorized = rememberIsAuthorized(authState)
    val activity = LocalActivity.current
    val actions: MySalesActions = koinInject(parameters = { parametersOf(activity) })
    TrackScreen(Screen.MY_SALES)
    Scaffold(
        modifier = Modifier.testTag("MySalesMainContainer"),
        topBar = {
            AppBar(title = stringResource(R.string.profile_my_sales), onBack = { NavDispatcher.popBackStack() })
        },
        backgroundColor = AppTheme.colors.background,
    ) { paddingValues ->
        mySalesFallback(modifier = Modifier.padding(paddingValues), isAdsEnabled = isAuthorized) {
            MySalesEmpty(Modifier.padding(paddingValues), isAuthorized, actions)
        }
    }
}

@Composable
private fun MySalesEmpty(modifier: Modifier, isAuthorized: Boolean, actions: MySalesActions) {
    Box(modifier = modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        if (isAuthorized) {
            ErrorWithAction(
                alert = stringResource(R.string.my_sales_empty_text),
                actionText = stringResource(R.string.error_waf_action),
                onAction = actions::openSupportChat,
            )
        } else {
            ErrorWithAction(
                alert = stringResource(R.string.my_sales_auth_text),
                actionText = stringResource(R.string.login_button),
                onAction = actions::startAuthFromMySales,
            )
        }
    }
}
