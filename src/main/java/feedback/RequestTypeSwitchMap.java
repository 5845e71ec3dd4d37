/*
 * Builds a table from RequestType ordinals to case numbers once at class load: GET_CAMPAIGNS 1,
 * POST_VISITS 2, POST_ANSWERS 3, POST_SCREENSHOT 4. Other constants read 0, and a constant missing
 * at run time is skipped because its NoSuchFieldError is caught.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.RequestType;

public abstract class RequestTypeSwitchMap {

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$RequestType;

    static {
        int[] iArr = new int[RequestType.values().length];
        try {
            iArr[RequestType.GET_CAMPAIGNS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RequestType.POST_VISITS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[RequestType.POST_ANSWERS.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[RequestType.POST_SCREENSHOT.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$RequestType = iArr;
    }
}
