/*
 * Resumes a suspended user save: invokeSuspend stores the resume value in result, sets the sign
 * bit of label and calls store.saveUser with itself. It returns that call's result directly, with
 * no Result wrapping.
 */
package app.impression;

import app.coroutine.InterceptingContinuation;
import app.coroutines.Continuation;

import ru.x5.media.config.data.datasource.local.FileSystemLocalUserDataStore;
import ru.x5.media.config.data.entity.UserEntity;

import semaphore.Mutex;

public final class SaveUserContinuation extends InterceptingContinuation {

   public Mutex mutex;

   public int intState;

   public Object result;

   public final FileSystemLocalUserDataStore store;
   public UserEntity entity;

   public int label;

   public SaveUserContinuation(FileSystemLocalUserDataStore fileSystemLocalUserDataStore, Continuation continuation) {
      super(continuation);
      this.store = fileSystemLocalUserDataStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The OR leaves the lower bits alone, so a label of 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.store.saveUser(null, this);
   }
}
