/*
 * Builds a NativeAdRequestConfiguration for an ad unit with a fixed set of adf_eid parameters. The
 * user id and the retry count are read concurrently on Dispatchers.IO and awaited before the map
 * is built, while amount and mac come from AppPreferences. The entries of extraParameters are
 * added after the fixed keys, so a caller key with the same name replaces the fixed value.
 */
package app.nativead

import android.util.Log
import app.session.UserIdRepository
import app.settings2.AppPreferences
import app.toggle.UserIdsManager
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun buildNativeAdRequestConfiguration(adUnitId: String, extraParameters: Map<String, String>): NativeAdRequestConfiguration = coroutineScope {
    val userIdRepository: UserIdRepository = UserIdInjector().value as UserIdRepository
    val retryCounter: UserIdsManager = RetryCounterInjector().value as UserIdsManager
    val shareActions : AppPreferences = ConfigRepositoryInjector().value as AppPreferences
    val userIdDef = async(Dispatchers.IO) { UserIdCoroutine(userIdRepository).invoke() }
    val retryCountDef = async(Dispatchers.IO) { RetryCountCoroutine(retryCounter).invoke() }
    val userId = userIdDef.await().value
    val retryCount = retryCountDef.await().toString()
    val amount = shareActions.amount()
    val mac = shareActions.mac()
    val params = mapOf(
        "adf_eid1" to userId,
        "adf_eid2" to retryCount,
        "adf_eid3" to "app",
        "adf_eid4" to "null",
        "adf_eid5" to amount,
        "adf_eid6" to mac
    ) + extraParameters
    // Writes the whole merged map to the debug log under the AdRequest tag.
    Log.d("AdRequest", "params: ${params.entries.joinToString("; ")}")
    return@coroutineScope NativeAdRequestConfiguration.Builder(adUnitId)
        .setParameters(params)
        .build()
}
