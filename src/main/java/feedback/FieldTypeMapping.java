/*
 * Builds a table once, when the class loads, that maps each FieldType ordinal to a case number
 * from 1 to 9, for example NPS to 7 and SCREENSHOT to 9. Constants that are not listed, such as
 * HEADER, TEXT and IMAGE, keep 0. Each store has its own try, so a constant missing from FieldType
 * at run time raises NoSuchFieldError and leaves only its slot at 0, instead of failing the whole
 * class.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.FieldType;

public abstract class FieldTypeMapping {

    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$FieldType;

    static {
        int[] mapping = new int[FieldType.values().length];
        try {
            mapping[FieldType.COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.RADIO_BUTTONS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.SMILES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.STARS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.RATING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.NPS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.CHECK_BOXES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldType.SCREENSHOT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$feedback$shared$sdk$api$network$entities$FieldType = mapping;
    }

}
