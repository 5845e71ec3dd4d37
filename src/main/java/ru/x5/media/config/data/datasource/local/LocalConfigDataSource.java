package ru.x5.media.config.data.datasource.local;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Local config cache. Every operation reports failure through Result instead of throwing.
 */
public interface LocalConfigDataSource<T> {
    Object clear_IoAF18A(Continuation<? super Result<Unit>> continuation);

    Object getConfig_IoAF18A(Continuation<? super Result<? extends T>> continuation);

    Object saveConfig_gIAlu_s(T t, Continuation<? super Result<Unit>> continuation);
}
