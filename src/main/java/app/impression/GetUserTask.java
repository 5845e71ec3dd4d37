/*
 * Reads the stored user for a FileSystemLocalUserDataStore as a two-argument suspend lambda.
 * invokeSuspend checks that the user file exists, reads the whole file as UTF-8 text through a
 * buffered source, and closes it. It then passes the text and the UserEntity serializer to json.b.
 * A missing file gives null, and other failures, apart from cancellation, go through b4_2.r before
 * the final Failure check.
 */
package app.impression;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.SuspendLambdaWithArity;
import app.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines7.Failure;
import app.coroutines7.Unit;
import kotlin.jvm.functions.Function2;
import app.io.BufferedInput;
import app.io.DataBuffer;
import app.io.IoStreams;
import app.scope.CoroutineScope;

import kotlinx.serialization.KSerializer;

import java.util.concurrent.CancellationException;

import ru.x5.media.config.data.datasource.local.FileSystemLocalUserDataStore;
import ru.x5.media.config.data.entity.UserEntity;

public final class GetUserTask extends SuspendLambdaWithArity implements Function2 {

   public final FileSystemLocalUserDataStore store;

   public GetUserTask(FileSystemLocalUserDataStore fileSystemLocalUserDataStore, Continuation continuation) {
      super(2, continuation);
      this.store = fileSystemLocalUserDataStore;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new GetUserTask(this.store, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((GetUserTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure the task was resumed with, before touching the file.
      kotlin.ResultKt.throwOnFailure(obj);
      FileSystemLocalUserDataStore fileSystemLocalUserDataStore = this.store;
      Object user;
      try {
         if (!fileSystemLocalUserDataStore.fileSystem.exists(fileSystemLocalUserDataStore.getUserFile())) {
            user = null;
         } else {
            BufferedInput input = IoStreams.bufferSource(fileSystemLocalUserDataStore.fileSystem.source(fileSystemLocalUserDataStore.getUserFile()));
            String text;
            Throwable th;
            read: {
               try {
                  DataBuffer buffer = input.buffer;
                  // The buffer pulls everything from the underlying source, then readUtf8 turns
                  // all of it into one string.
                  buffer.writeAll(input.source);
                  text = buffer.readUtf8();
               } catch (Throwable th2) {
                  try {
                     input.close();
                  } catch (Throwable th3) {
                     com.bumptech.glide.c_2.N(th2, th3);
                  }
                  th = th2;
                  text = null;
                  break read;
               }
               // After a good read, a failure in close alone becomes the error to throw.
               try {
                  input.close();
                  th = null;
               } catch (Throwable th3) {
                  th = th3;
               }
            }
            if (th != null) {
               // Thrown here so the outer catch treats read and close errors the same way as an
               // error from json.b.
               throw th;
            }
            user = (UserEntity) fileSystemLocalUserDataStore.json.b(text, (KSerializer) UserEntity.Companion.serializer());
         }
      } catch (CancellationException e) {
         // Cancellation escapes unchanged instead of being turned into a missing user.
         throw e;
      } catch (Throwable th4) {
         user = b4_2.r(th4);
      }
      // A failed read yields no user.
      return !(user instanceof Failure) ? user : null;
   }
}
