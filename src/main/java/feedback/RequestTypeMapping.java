/*
 * Builds a lookup from RequestType ordinals to case numbers for switch statements. GET_CAMPAIGNS
 * maps to 1, POST_VISITS to 2 and POST_ANSWERS to 3, and any other constant keeps 0.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.RequestType;

public abstract class RequestTypeMapping {
    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$RequestType;

    static {
        int[] values = new int[RequestType.values().length];
        // Each store is guarded, so a constant absent from the runtime enum leaves its slot at 0
        // rather than failing initialisation.
        try {
            values[RequestType.GET_CAMPAIGNS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[RequestType.POST_VISITS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[RequestType.POST_ANSWERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$feedback$shared$sdk$api$network$entities$RequestType = values;
    }
}
