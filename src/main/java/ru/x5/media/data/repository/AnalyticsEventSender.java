package ru.x5.media.data.repository;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import ru.x5.media.analytics.model.AnalyticsEvent;

/**
 * Internal data-layer abstraction for analytics delivery.
 */
public interface AnalyticsEventSender {

    /**
     * Emits whether the sender is active.
     */
    Flow<Boolean> isActive();

    void send(AnalyticsEvent event);

    /**
     * Batch form of send. How an empty list is handled is up to implementations.
     */
    void sendAll(List<AnalyticsEvent> events);
}
