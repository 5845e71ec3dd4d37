package ru.x5.media.analytics.domain.repository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.Map;

import ru.x5.media.analytics.model.AnalyticsRequestConfig;
import ru.x5.media.analytics.model.QueueConfig;

public interface AnalyticsConfigRepository {
    /**
     * Returns the config for one queue by its int key. getQueueConfigs returns all of them as a
     * map.
     */
    Object getQueueConfig(int i, Continuation<? super QueueConfig> continuation);

    Object getQueueConfigs(Continuation<? super Map<Integer, QueueConfig>> continuation);

    Object getRequestConfig(Continuation<? super AnalyticsRequestConfig> continuation);

    Flow<Boolean> isActive();

    Object isForceSendEnabled(int i, Continuation<? super Boolean> continuation);

    /**
     * The Flow is a raw type with no declared element type, so callers must cast what it emits.
     */
    Flow observeConfig();

    Object resolveTargetPriority(int i, Continuation<? super Integer> continuation);

    void setUserProfileId(String str);
}
