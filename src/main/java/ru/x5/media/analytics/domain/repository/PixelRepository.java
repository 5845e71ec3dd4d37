package ru.x5.media.analytics.domain.repository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import ru.x5.media.analytics.model.AnalyticsEventPriority;

public interface PixelRepository {
    /**
     * Suspends and completes with Unit once the pixel send finishes.
     */
    Object sendPixel(String str, AnalyticsEventPriority analyticsEventPriority, Continuation<? super Unit> continuation);
}
