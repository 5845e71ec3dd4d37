/*
 * Suspending call that takes a refresh flag and completes with a Result.
 */
package data.source;

import kotlin.coroutines.Continuation;
import kotlin.Result;

public interface SyncFlagSource {
    Object fetchSyncFlag(boolean refresh, Continuation<? super Result> continuation);
}
