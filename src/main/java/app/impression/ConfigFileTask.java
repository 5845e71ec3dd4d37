/*
 * Runs one of two config-file jobs for a FileSystemLocalConfigDataSource as a two-argument suspend
 * lambda, with mode choosing the job: delete the file if present, or read it and decode it with
 * the source's serializer. invoke builds a fresh task through create and runs its invokeSuspend
 * with Unit. A success comes back in a Result holding Unit or the decoded config. Any thrown error
 * other than CancellationException is mapped to a config-specific exception, which is caught at
 * once, passed to b4_2.r, and wrapped in the returned Result.
 */
package app.impression;

import com.google.android.gms.internal.measurement.b4_2;

import app.coroutine.SuspendLambdaWithArity;
import app.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines7.Result;
import app.coroutines7.Unit;
import kotlin.jvm.functions.Function2;
import app.scope.CoroutineScope;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.CancellationException;

import ru.x5.media.config.data.datasource.local.FileSystemLocalConfigDataSource;
import ru.x5.media.config.data.exception.ConfigDeleteException;
import ru.x5.media.config.data.exception.ConfigDeserializationException;
import ru.x5.media.config.data.exception.ConfigNotFoundException;
import ru.x5.media.config.data.exception.ConfigReadException;

public final class ConfigFileTask extends SuspendLambdaWithArity implements Function2 {
    public final FileSystemLocalConfigDataSource source;

    // 0 deletes the config file, anything else reads it.
    public final int mode;

    public ConfigFileTask(FileSystemLocalConfigDataSource fileSystemLocalConfigDataSource, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.source = fileSystemLocalConfigDataSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Mode 0 is copied as 0, and every other value becomes 1, so a task built with mode 5
        // creates a reading task with mode 1.
        switch (this.mode) {
            case 0: {
                return new ConfigFileTask(this.source, continuation, 0);
            }

            default: {
                return new ConfigFileTask(this.source, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // Both branches are identical: create ignores the scope argument, and the mode set
                // in create decides which job runs.
                return ((ConfigFileTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            default: {
                return ((ConfigFileTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if this task was resumed with a failure, before any file work begins.
                kotlin.ResultKt.throwOnFailure(obj);
                FileSystemLocalConfigDataSource fileSystemLocalConfigDataSource = this.source;
                try {
                    // A missing file counts as already deleted, so the result is still a success.
                    if (fileSystemLocalConfigDataSource.fileSystem.exists(fileSystemLocalConfigDataSource.getConfigFile())) {
                        fileSystemLocalConfigDataSource.fileSystem.delete(fileSystemLocalConfigDataSource.getConfigFile());
                    }
                    Unit ok = Unit.INSTANCE;
                    return new Result(ok);
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable th2) {
                    // Any other throwable goes to b4_2.r, and the return value replaces obj, which
                    // the next line inspects.
                    obj = b4_2.r(th2);
                }
                Throwable error = Result.exceptionOrNull(obj);
                if (error != null) {
                    try {
                        // An IOException gets the delete-failure message, and anything else, such
                        // as a runtime exception, gets the unexpected-error message; both keep the
                        // original as the cause.
                        if (error instanceof IOException) {
                            ConfigDeleteException configDeleteException = new ConfigDeleteException("Failed to delete config file: " + error.getMessage(), error);
                            throw configDeleteException;
                        }
                        ConfigDeleteException configDeleteException2 = new ConfigDeleteException("Unexpected error while deleting config: " + error.getMessage(), error);
                        throw configDeleteException2;
                    } catch (Throwable th) {
                        obj = b4_2.r(th);
                    }
                }
                return new Result(obj);
            }

            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                FileSystemLocalConfigDataSource fileSystemLocalConfigDataSource = this.source;
                try {
                    String text = fileSystemLocalConfigDataSource.readConfig();
                    Object config = fileSystemLocalConfigDataSource.serializer.decode(text);
                    return new Result(config);
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable th2) {
                    obj = b4_2.r(th2);
                }
                Throwable error = Result.exceptionOrNull(obj);
                if (error != null) {
                    try {
                        // FileNotFoundException extends IOException, so it must be tested first,
                        // or a missing file would surface as a ConfigReadException; its message
                        // names the config file path instead of the underlying error text.
                        if (error instanceof FileNotFoundException) {
                            ConfigNotFoundException configNotFoundException = new ConfigNotFoundException("Config file not found at path: " + fileSystemLocalConfigDataSource.getConfigFile(), error);
                            throw configNotFoundException;
                        }
                        // An error of type kotlinx.serialization.g_2 becomes a
                        // ConfigDeserializationException and is tested ahead of the generic
                        // IOException mapping.
                        if (error instanceof kotlinx.serialization.g_2) {
                            ConfigDeserializationException configDeserializationException = new ConfigDeserializationException("Failed to deserialize config: " + error.getMessage(), error);
                            throw configDeserializationException;
                        }
                        if (error instanceof IOException) {
                            ConfigReadException configReadException = new ConfigReadException("Failed to read config from file: " + error.getMessage(), error);
                            throw configReadException;
                        }
                        // Anything that matched none of the checks above still becomes a
                        // ConfigReadException with the unexpected-error message.
                        ConfigReadException configReadException2 = new ConfigReadException("Unexpected error while reading config: " + error.getMessage(), error);
                        throw configReadException2;
                    } catch (Throwable th) {
                        obj = b4_2.r(th);
                    }
                }
                return new Result(obj);
            }
        }
    }
}
