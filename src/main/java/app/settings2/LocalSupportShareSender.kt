package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.config.ConfigRepository
import app.session.FoodRuSIdRepository
import app.toggle.UserIdsManager
import org.koin.compose.koinInject

/**
 * The support-mail sender for the current composition, built like the app's mail shortcut builds
 * it (NavigationHandlerKt): the foodrus id, the retry count and the remote config's support
 * address (empty while the config is not loaded).
 */
object LocalSupportShareSender {
    val current: SupportShareSender
        @Composable
        get() = SupportShareSender(
            context = LocalContext.current,
            supportAppStoreId = koinInject<FoodRuSIdRepository>().foodrusId,
            appStoreId = koinInject<UserIdsManager>().count,
            supportMail = koinInject<ConfigRepository>().config.value?.supportMail.orEmpty(),
        )
}
