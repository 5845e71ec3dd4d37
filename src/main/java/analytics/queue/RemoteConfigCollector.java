/*
 * Reacts to values from two flows, chosen by the id given at construction. With id 0, each value
 * is an AnalyticsRemoteConfig, and the change is logged before the controller's
 * restartTimeoutTriggers accessor is called. With any other id, each value is an
 * AppLifecycleState: BACKGROUND schedules a leave flush and FOREGROUND cancels it. Both branches
 * log under the tag "AnalyticsQueueController" and finish without suspending.
 */
package analytics.queue;

import androidx.fragment.app.f0_2;

import ru.x5.media.analytics.domain.controller.AnalyticsQueueController;
import ru.x5.media.analytics.model.AnalyticsRemoteConfig;
import ru.x5.media.analytics.utils.AppLifecycleState;

import kotlin.Unit;

/** Flow collector for remote config changes (id 0) and app lifecycle changes (other ids). */
public final class RemoteConfigCollector implements hq.i_2 {
    /**
     * Picks the branch in emit: 0 for remote config and anything else for lifecycle state. If a
     * collector with id 0 receives an AppLifecycleState, for example, the cast in emit throws
     * ClassCastException.
     */
    public final int id;
    public final AnalyticsQueueController controller;

    public RemoteConfigCollector(AnalyticsQueueController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation completion) {
        switch (id) {
            case 0: {
                AnalyticsRemoteConfig config = (AnalyticsRemoteConfig) obj;
                controller.logger.d("AnalyticsQueueController", "Конфигурация изменена, перезапуск timeout триггеров");
                // The accessor reaches a controller method that this class cannot call directly.
                AnalyticsQueueController._access$restartTimeoutTriggers(controller);
                break;
            }
            default: {
                AppLifecycleState state = (AppLifecycleState) obj;
                controller.logger.d("AnalyticsQueueController", "Изменение состояния приложения: " + state);
                // A null state is still logged as "null", but the switch then throws
                // NullPointerException because switching on an enum reads its ordinal.
                switch (state) {
                    case BACKGROUND:
                        AnalyticsQueueController._access$scheduleLeaveFlush(controller);
                        break;
                    case FOREGROUND:
                        AnalyticsQueueController._access$cancelLeaveFlush(controller);
                        break;
                    default:
                        // This branch is reached only by an AppLifecycleState constant other than
                        // BACKGROUND or FOREGROUND, and it throws.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                break;
            }
        }
        // Every path that does not throw returns Unit, so emit never reports a suspension to its
        // caller.
        return Unit.INSTANCE;
    }
}
