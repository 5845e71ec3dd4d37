/*
 * Holds its own RequestType ordinal table, filled at class load with the same values as
 * RequestTypeSwitchMap: GET_CAMPAIGNS 1, POST_VISITS 2, POST_ANSWERS 3, POST_SCREENSHOT 4. The two
 * arrays are separate objects, so changing an entry in one leaves the other table unchanged.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.RequestType;

public abstract class RequestTypeSwitchMapCopy {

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
