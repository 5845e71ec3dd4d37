/*
 * Suspending contract with one call that completes with Unit through its continuation.
 */
package data.source;

import kotlin.coroutines.Continuation;
import app.coroutines7.Unit;

public interface ResultSource {
    Object fetchResult(Continuation<? super Unit> continuation);
}
