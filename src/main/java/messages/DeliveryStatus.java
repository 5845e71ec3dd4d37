/*
 * Delivery statuses, each paired with the string sent as its value.
 */
package messages;


public enum DeliveryStatus {
    DELIVERED("DELIVERED"),
    READ("READ"),
    /**
     * The value "CLOSED" differs from the constant name CLOSE, so getValue() and name() give
     * different strings here.
     */
    CLOSE("CLOSED");

    private final String value;
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    DeliveryStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
