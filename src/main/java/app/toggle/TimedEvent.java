package app.toggle;

/**
 * A captured event with start and end timestamps.
 */
public interface TimedEvent {

    void reset();

    /**
     * Sets name, category and both timestamps together in one call.
     */
    void update(String name, String category, long startTime, long endTime);

    /** Name of this event. */
    String getName();

    /** Category of this event. */
    String getCategory();

    /** Timestamp when the event started. */
    long getStartTime();

    /** Timestamp when the event ended. */
    long getEndTime();
}
