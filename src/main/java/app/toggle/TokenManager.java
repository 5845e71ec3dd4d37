package app.toggle;

/**
 * A captured event with start and end timestamps.
 */
public interface TokenManager {

    void flush();

    /**
     * Saves both tokens and their expiry times together in one call.
     */
    void saveTokens(String accessToken, String refreshToken, long accessExpiresIn, long refreshExpiresIn);

    /** Name of this event. */
    String getName();

    /** Category of this event. */
    String getCategory();

    /** Timestamp when the event started. */
    long getStartTime();

    /** Timestamp when the event ended. */
    long getEndTime();
}
