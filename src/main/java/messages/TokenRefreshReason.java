/*
 * Reasons for a token refresh, each with a fixed integer id.
 */
package messages;


public enum TokenRefreshReason {
    /**
     * Ids run from 1 to 5 in declaration order, so each id is one more than its ordinal.
     */
    USER_AUTH(1),
    CHANGE_TOKEN(2),
    COLD_START(3),
    SCHEDULED_TOKEN(4),
    UNKNOWN_REASON(5);

    private final int id;
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    TokenRefreshReason(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
