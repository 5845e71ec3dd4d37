/*
 * Session source exposing a timeout, a readiness flag, a suspending load and a states() stream.
 */
package session;

public interface SessionSource {
    Double timeout();

    Boolean isReady();

    Object load(kotlin.coroutines.Continuation continuation);

    wp.c_2 states();
}
