/*
 * Maps CampaignType ordinals to case numbers once at class load: POPUP to 1, BOTTOM_SHEET to 2,
 * and any other constant to 0. A constant missing at run time is skipped.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.CampaignType;

public abstract class CampaignTypeMap {

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$CampaignType;

    static {
        int[] iArr = new int[CampaignType.values().length];
        try {
            iArr[CampaignType.POPUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            //Ignored
        }
        try {
            iArr[CampaignType.BOTTOM_SHEET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            //Ignored
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$CampaignType = iArr;
    }
}
