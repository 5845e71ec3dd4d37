package ru.x5.media.config.domain.repository;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Exposes the config of type T through a SharedFlow.
 */
public interface RemoteConfigRepository<T> {
    SharedFlow<T> getConfig();
}
