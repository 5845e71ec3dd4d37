/*
 * Produces a fetch result through a Kotlin continuation, the shape of a suspend function.
 */
package image.fetch;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
