/*
 * Builds a lookup from CampaignType ordinals to case numbers for switch statements: POPUP maps to
 * 1, BOTTOM_SHEET to 2, and any other constant stays 0.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.CampaignType;

public abstract class CampaignTypeMapping {
    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$CampaignType;

    static {
        int[] values = new int[CampaignType.values().length];
        // Each store is guarded, so a constant absent from the runtime enum leaves its slot at 0
        // instead of failing class initialisation.
        try {
            values[CampaignType.POPUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[CampaignType.BOTTOM_SHEET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$feedback$shared$sdk$api$network$entities$CampaignType = values;
    }
}
