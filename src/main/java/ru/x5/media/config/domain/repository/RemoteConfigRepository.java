package ru.x5.media.config.domain.repository;

import hq.w0_2;

/**
 * Exposes the config of type T through a w0_2 value.
 */
public interface RemoteConfigRepository<T> {
    w0_2 getConfig();
}
