/*
 * Builds four ordinal lookup tables once at class load, one each for PageType, ContentType,
 * TransformRule and TransformType. Each array is sized to its enum's values() length, so every
 * ordinal has a slot, and slots not set below stay 0. Mapped constants get case numbers counting
 * up from 1 in the order written. Each assignment sits in its own try, so a constant missing at
 * run time leaves only its slot at 0 without stopping the rest.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.PageType;
import feedback.shared.sdk.api.network.entities.TransformRule;
import feedback.shared.sdk.api.network.entities.TransformType;

public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$PageType;

    public static final int[] $SwitchMap$feedback$ContentType;

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$TransformRule;

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$TransformType;

    static {
        // REGULAR maps to 1 and LAST to 2; any other PageType reads 0.
        int[] iArr = new int[PageType.values().length];
        try {
            iArr[PageType.REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PageType.LAST.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$PageType = iArr;
        int[] iArr2 = new int[ContentType.values().length];
        try {
            // ordinal of the single mapped constant
            iArr2[12] = 1;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$feedback$ContentType = iArr2;
        // EQUAL, FILLED, CONTAIN and UNFILLED map to 1 through 4 in that order.
        int[] iArr3 = new int[TransformRule.values().length];
        try {
            iArr3[TransformRule.EQUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr3[TransformRule.FILLED.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr3[TransformRule.CONTAIN.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr3[TransformRule.UNFILLED.ordinal()] = 4;
        } catch (NoSuchFieldError e7) {
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$TransformRule = iArr3;
        // URL is 1, DEEPLINK 2, PAGE 3.
        int[] iArr4 = new int[TransformType.values().length];
        try {
            iArr4[TransformType.URL.ordinal()] = 1;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr4[TransformType.DEEPLINK.ordinal()] = 2;
        } catch (NoSuchFieldError e9) {
        }
        try {
            iArr4[TransformType.PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e10) {
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$TransformType = iArr4;
    }
}
