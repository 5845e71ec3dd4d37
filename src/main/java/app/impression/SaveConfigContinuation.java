/*
 * Resumes a suspended config save: invokeSuspend records the resume value, sets the sign bit of
 * label and calls source.saveConfig_gIAlu_s with itself as the continuation. A suspended marker is
 * returned as is, and any other value is wrapped in a new Result.
 */
package app.impression;

import app.coroutine.InterceptingContinuation;
import app.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines7.Result;

import ru.x5.media.config.data.datasource.local.FileSystemLocalConfigDataSource;

public final class SaveConfigContinuation extends InterceptingContinuation {

   public final FileSystemLocalConfigDataSource source;

   public Object result;

   public int label;

   public SaveConfigContinuation(FileSystemLocalConfigDataSource fileSystemLocalConfigDataSource, Continuation continuation) {
      super(continuation);
      this.source = fileSystemLocalConfigDataSource;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Only the top bit changes here, so a label of 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      Object saveConfig = this.source.saveConfig_gIAlu_s(null, this);
      if (saveConfig == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return saveConfig;
      }
      return new Result(saveConfig);
   }
}
