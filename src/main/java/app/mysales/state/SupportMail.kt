package app.mysales.state

import android.app.Activity
import app.config.ConfigRepository
import app.session.FoodRuSIdRepository
import app.settings2.SupportShareSender
import app.toggle.UserIdsManager
import org.koin.core.context.GlobalContext

/**
 * My Sales' support contact. The tree has no support chat (no route, URL or config for one); the
 * app's support channel is the support mail, so it is sent from [activity] with the sender built
 * as app.settings2.LocalSupportShareSender builds it (foodrus id, retry count, remote config's
 * support address - empty while the config is not loaded). GUESS: chat = the support mail.
 */
internal fun sendSupportMail(activity: Activity) {
    val koin = GlobalContext.get()
    SupportShareSender(
        context = activity,
        supportAppStoreId = koin.get<FoodRuSIdRepository>().foodrusId,
        appStoreId = koin.get<UserIdsManager>().count,
        supportMail = koin.get<ConfigRepository>().config.value?.supportMail.orEmpty(),
    ).send()
}
