/*
 * Acts as a single flow collector whose emit behaviour is chosen by an integer kind and applied to
 * an untyped target. Each emitted value is cast to the type that the kind expects. The branches
 * cover ad refresh visibility, stopping a banner's impression tracker, refetching remote config on
 * a user id change, reporting device id errors, sending tech impressions and stylus handwriting.
 * The kind and the target must be paired correctly at construction, or the casts throw at emit
 * time.
 */
package app.ad

import android.os.Build
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.room.m
import com.vk.push.core.DeviceIdRepository
import com.vk.push.core.data.repository.IssueKey
import com.vk.push.core.deviceid.CollectDeviceIdErrorsUseCase
import e2.a0_2
import gq.v_2
import app.coroutines4.j0_2
import app.coroutines4.z_2
import app.rating2.n_2
import iq.c_2
import ru.x5.media.ad.AdModel
import ru.x5.media.config.data.repository.RemoteConfigRepositoryImpl
import ru.x5.media.config.data.repository.UserIdState
import ru.x5.media.domain.impression.ImpressionTracker
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.ui.banner.BannerController
import kotlinx.coroutines.flow.FlowCollector
import app.telemetry.c1_2
import app.telemetry.i0_2
import app.telemetry.z0_2
import ui.inspection.h1_2
import ui.inspection.w1_2
import app.holder.j_2

internal class StateCollector(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Auto-refresh visibility follows each emitted Boolean for this model's ad id.
            0 -> AutoRefreshManager.updateVisibility((target as AdModel).adId, value as Boolean)
            1 -> {
                val controller = target as BannerController
                // The old tracker is stopped before its reference is cleared, so it does not keep
                // running after the controller drops it.
                controller.impressionTracker?.stop()
                controller.impressionTracker = null
            }
            2 -> {
                val newUserId = value as String
                val repository = target as RemoteConfigRepositoryImpl
                // Uninitialized counts as unchanged, so the first id never triggers a refetch. For
                // example, with Initialized("a") and a started fetch, "b" refetches while "a" does
                // nothing.
                val userIdChanged = when (val currentState = repository.userIdState) {
                    is UserIdState.Uninitialized -> false
                    is UserIdState.Initialized -> newUserId != currentState.value
                }
                if (repository.fetchStarted && userIdChanged) {
                    repository.logger.d("RemoteConfigRepository", "userId изменился на: $newUserId, перезапрашиваем конфиг")
                    repository.refetch()
                }
            }
            3 -> {
                val owner = target as z_2
                if (owner.h.b() !is j0_2) {
                    z_2.e(owner, true)
                }
            }
            // null values are sent as a surrogate
            4 -> (target as v_2).e.f(value ?: c_2.b)
            5 -> {
                // The State enum is ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so
                // this branch runs for CREATED or lower. STARTED and RESUMED emissions are
                // ignored.
                if ((value as Lifecycle.State).compareTo(Lifecycle.State.CREATED) <= 0) {
                    val owner = target as n_2
                    val registry = owner.p
                    val cachedKey = registry.a()
                    if (cachedKey != null) {
                        val dispatcher = x2.n_2.h(owner, h1_2.g) as a0_2
                        dispatcher.b(cachedKey)
                    }
                    // This value is cleared whether or not a cached key was found above.
                    registry.f.setValue(null)
                }
            }
            // Each device id error is reported as non-fatal under the same issue key.
            6 -> (target as CollectDeviceIdErrorsUseCase).b.nonFatalReport(
                (value as DeviceIdRepository.DeviceIdError).exception,
                IssueKey.DEVICE_ID_ERROR,
            )
            7 -> {
                val contentSource = value as i0_2
                val serializer = target as c1_2
                serializer.h = contentSource
                // The flag is reset before the call, so that step runs at most once each time the
                // flag is set.
                if (serializer.j) {
                    serializer.j = false
                    serializer.c()
                }
                c1_2.a(serializer, contentSource.a.a, z0_2.GENERAL)
            }
            8 -> {
                // The cast only checks the type. Its true or false content is ignored, so every
                // emission sends a tech impression.
                value as Boolean
                val tracker = target as ImpressionTracker
                Logger.d(message = "Достигнут порог технического показа для adId=${tracker.adModel.adId}")
                tracker.sendTechImpression()
            }
            9 -> (target as w1_2).b.h((value as Number).toFloat())
            10 -> {
                val holder = target as j_2
                // On API levels below 34 the emission is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    holder.w().startStylusHandwriting(holder.c as View)
                }
            }
            else -> {
                val hasStylus = value as Boolean
                // Only false values are passed on to the target; true emissions are dropped.
                if (!hasStylus) {
                    (target as m).emit(value)
                }
            }
        }
    }
}
