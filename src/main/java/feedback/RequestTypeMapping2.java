/*
 * Builds a table when the class loads that maps each RequestType ordinal to a case number:
 * GET_CAMPAIGNS 1, POST_VISITS 2, POST_ANSWERS 3 and POST_SCREENSHOT 4. Other constants keep 0.
 * Each store catches NoSuchFieldError separately, so one missing constant does not stop the others
 * from being filled.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.RequestType;

public abstract class RequestTypeMapping2 {

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$RequestType;

    static {
        int[] mapping = new int[RequestType.values().length];
        try {
            mapping[RequestType.GET_CAMPAIGNS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RequestType.POST_VISITS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RequestType.POST_ANSWERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RequestType.POST_SCREENSHOT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$RequestType = mapping;
    }

}
