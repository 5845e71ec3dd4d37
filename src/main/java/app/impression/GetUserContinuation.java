/*
 * Resumes a suspended user read: invokeSuspend keeps the resume value in result, sets the sign bit
 * of label and calls store.getUser with itself. It returns whatever that call returns, without
 * wrapping it.
 */
package app.impression;

import app.coroutine.InterceptingContinuation;
import app.coroutines.Continuation;

import ru.x5.media.config.data.datasource.local.FileSystemLocalUserDataStore;

import semaphore.Mutex;

public final class GetUserContinuation extends InterceptingContinuation {

   public Mutex mutex;

   public int intState;

   public Object result;

   public int label;

   public final FileSystemLocalUserDataStore store;

   public GetUserContinuation(FileSystemLocalUserDataStore fileSystemLocalUserDataStore, Continuation continuation) {
      super(continuation);
      this.store = fileSystemLocalUserDataStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // After the OR, a label of 2 reads as -2147483646.
      this.label |= Integer.MIN_VALUE;
      return this.store.getUser(this);
   }
}
