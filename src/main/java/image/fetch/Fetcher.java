package image.fetch;

import bp.Continuation;

/**
 * Produces the loaded result for one request, taking a Continuation.
 */
public interface Fetcher {
    Object fetch(Continuation continuation);
}
