package ru.x5.media.config.data.datasource.remote;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import ru.x5.media.config.data.network.dto.RemoteConfigRequestDto;

/**
 * Fetches a config for the given request, reporting failure through Result.
 */
public interface RemoteConfigDataSource<T> {
    Object getConfig_gIAlu_s(RemoteConfigRequestDto remoteConfigRequestDto, Continuation<? super Result<? extends T>> continuation);
}
