package app.toggle;

/**
 * Retry counter.
 */
public interface UserIdsManager {

    /**
     * Updates the counter.
     *
     * @param count          the new count
     * @param sequenceNumber an additional int argument of the update
     */
    void setCount(Integer count, int sequenceNumber);

    /**
     * Returns the current retry count.
     *
     * @return count boxed as {@link Integer}
     */
    Integer getCount();

    /**
     * Resets the counter.
     */
    void reset();
}
