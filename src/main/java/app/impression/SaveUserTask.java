/*
 * Writes or clears the stored user for a FileSystemLocalUserDataStore as a two-argument suspend
 * lambda. When an entity is present, invokeSuspend makes sure the parent directory exists, turns
 * the entity into a string through json.c with the UserEntity serializer, and writes it as UTF-8
 * through a buffered sink that is closed afterwards. Apart from CancellationException, a throwable
 * from any step is passed to b4_2.r, and the task still returns Unit.
 */
package app.impression;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.SuspendLambdaWithArity;
import app.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines7.Unit;
import kotlin.jvm.functions.Function2;
import app.io.BufferedOutput;
import app.io.FilePath;
import app.io.IoStreams;
import app.scope.CoroutineScope;

import kotlinx.serialization.KSerializer;

import java.util.concurrent.CancellationException;

import ru.x5.media.config.data.datasource.local.FileSystemLocalUserDataStore;
import ru.x5.media.config.data.entity.UserEntity;

public final class SaveUserTask extends SuspendLambdaWithArity implements Function2 {

   public final UserEntity entity;

   public final FileSystemLocalUserDataStore store;

   public SaveUserTask(UserEntity userEntity, FileSystemLocalUserDataStore fileSystemLocalUserDataStore, Continuation continuation) {
      super(2, continuation);
      this.entity = userEntity;
      this.store = fileSystemLocalUserDataStore;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new SaveUserTask(this.entity, this.store, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((SaveUserTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      UserEntity userEntity = this.entity;
      FileSystemLocalUserDataStore fileSystemLocalUserDataStore = this.store;
      try {
         if (userEntity == null) {
            // A null user clears the stored file.
            if (fileSystemLocalUserDataStore.fileSystem.exists(fileSystemLocalUserDataStore.getUserFile())) {
               fileSystemLocalUserDataStore.fileSystem.delete(fileSystemLocalUserDataStore.getUserFile());
            }
         } else {
            // A null parent skips directory creation, and an existing parent is left alone.
            FilePath parent = fileSystemLocalUserDataStore.getUserFile().parent();
            if (!(parent == null || fileSystemLocalUserDataStore.fileSystem.exists(parent))) {
               fileSystemLocalUserDataStore.fileSystem.createDirectory(parent);
            }
            // Encoding happens before the sink is opened, so an encoding failure never reaches the
            // file.
            String encoded = fileSystemLocalUserDataStore.json.c((KSerializer) UserEntity.Companion.serializer(), userEntity);
            BufferedOutput sink = IoStreams.bufferSink(fileSystemLocalUserDataStore.fileSystem.sink(fileSystemLocalUserDataStore.getUserFile(), false));
            Throwable th;
            write: {
               try {
                  sink.writeUtf8(encoded);
               } catch (Throwable th2) {
                  th = th2;
                  try {
                     sink.close();
                  } catch (Throwable th3) {
                     com.bumptech.glide.c_2.N(th, th3);
                  }
                  break write;
               }
               // When the write succeeded, an error from close alone is what gets thrown.
               try {
                  sink.close();
                  th = null;
               } catch (Throwable th3) {
                  th = th3;
               }
            }
            if (th != null) {
               // Rethrowing lands in the outer catch, so write and close errors are handled the
               // same way as a failed delete.
               throw th;
            }
         }
      } catch (CancellationException e) {
         // Cancellation propagates instead of being absorbed.
         throw e;
      } catch (Throwable th4) {
         b4_2.r(th4);
      }
      return Unit.INSTANCE;
   }
}
