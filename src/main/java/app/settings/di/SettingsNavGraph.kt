/*
 * Supplies the settings destination as a composable lambda that gets the settings store from Koin,
 * renders its theme and auth state in a Scaffold, and turns clicks into SettingsAction dispatches.
 * Whether notifications are enabled is read from NotificationManagerCompat into remembered state.
 * That state is read again only when the system notification settings screen, opened from the
 * toggle, returns. A push tracker injected from Koin logs the toggle tap and the opening of that
 * screen.
 */
package app.settings.di

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavBackStackEntry
import app.analytics2.PushSettingTracker
import app.core3.TrackScreen
import app.screens.Screen
import app.settings.ui.SettingsList
import app.settings.ui.SettingsTopBar
import ui2.AppTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.feature_settings.mvi.SettingsAction
import ru.x5.feature_settings.mvi.SettingsStore as SettingsViewModel

object SettingsNavGraph {
    /**
     * The NavBackStackEntry argument is never read; everything comes from Koin and the local
     * context.
     */
    val settingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val context = LocalContext.current
        val settingsViewModel: SettingsViewModel = koinViewModel()
        val state = settingsViewModel.state.collectAsState().value
        val notificationsEnabled = remember {
            // Remembered so it survives recomposition without re-querying the platform; it changes
            // only in the launcher callback below.
            mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
        }

        TrackScreen(Screen.SETTINGS_SCREEN)

        // Re-reads the notification state after returning from the system settings
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored, and the flag is read from the platform again whatever
            // the user did on the system screen.
            notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        val tracker: PushSettingTracker = koinInject()

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SettingsTopBar(onBackClick = { settingsViewModel.dispatch(SettingsAction.ClickBack) })
            },
            backgroundColor = AppTheme.colors.background
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(top = 17.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The toggle's enabled value only goes to the tracker. The switch shows
                // notificationsEnabled, which changes only after the APP_NOTIFICATION_SETTINGS
                // screen for this package returns. Both tracker events are logged before the
                // launch.
                SettingsList(
                    themeMode = state.theme,
                    authState = state.authType,
                    onThemeClick = { settingsViewModel.dispatch(SettingsAction.ClickTheme) },
                    onAuthSettingsClick = { settingsViewModel.dispatch(SettingsAction.AuthSettingsClick) },
                    notificationsEnabled = notificationsEnabled.value,
                    onNotificationsToggle = { enabled ->
                        tracker.onEvent(PushSettingTracker.PushSettingEvent.PushToggleTap(enabled))
                        val intent = Intent()
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        tracker.onEvent(PushSettingTracker.PushSettingEvent.PushSettingsShow(Screen.SETTINGS_SCREEN))
                        launcher.launch(intent)
                    }
                )
            }
        }
    }
}
