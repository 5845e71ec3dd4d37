/*
 * Internal analytics contract: sends one AnalyticsEvent or a list, sets a user profile id, and
 * exposes an active flag as a Boolean Flow.
 */
package ru.x5.media.analytics;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import ru.x5.media.analytics.model.AnalyticsEvent;

public interface X5MediaAnalyticsInternal {
    void send(AnalyticsEvent event);

    void sendAll(List<AnalyticsEvent> events);

    void setUserProfileId(String profileId);

    Flow<Boolean> isActive();
}
