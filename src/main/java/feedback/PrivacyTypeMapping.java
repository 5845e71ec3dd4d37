/*
 * Builds a table when the class loads that maps each PrivacyType ordinal to a case number:
 * CHECKBOX_ENABLED 1, CHECKBOX_DISABLED 2 and TEXT 3. Any other constant keeps 0. A constant
 * absent at run time raises NoSuchFieldError, which is caught so that its slot stays 0.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.PrivacyType;

public abstract class PrivacyTypeMapping {

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$PrivacyType;

    static {
        int[] mapping = new int[PrivacyType.values().length];
        try {
            mapping[PrivacyType.CHECKBOX_ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PrivacyType.CHECKBOX_DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PrivacyType.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$PrivacyType = mapping;
    }

}
