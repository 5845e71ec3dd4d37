/*
 * Suspend-function contract, seen from Java, for loading and saving a local UserEntity.
 */
package ru.x5.media.config.data.datasource.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.x5.media.config.data.entity.UserEntity;

public interface LocalUserDataStore {
    Object getUser(Continuation<? super UserEntity> continuation);

    Object saveUser(UserEntity userEntity, Continuation<? super Unit> continuation);
}
