package messages;

import sa.t_2;

public enum DeliveryStatus {
    DELIVERED("DELIVERED"),
    READ("READ"),
    /**
     * getValue differs from name() here: CLOSE yields "CLOSED".
     */
    CLOSE("CLOSED");

    private final String value;
    private static final ep.a_2 entries = t_2.u(values());

    DeliveryStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
