package session;

/**
 * The boxed return types let timeout and readiness be null.
 */
public interface SessionSource {
    Double timeout();

    Boolean isReady();

    Object load(bp.c_2 continuation);

    wp.c_2 states();
}
