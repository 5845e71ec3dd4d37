package ru.x5.media.config;

import kotlin.coroutines.Continuation;

/**
 * Gives the runtime config; setting the profile id may affect later fetches.
 */
public interface AdSdkRemoteConfigRepository {
    Object getRuntimeConfig(Continuation<? super AdSdkRuntimeConfig> continuation);

    void setUserProfileId(String str);
}
