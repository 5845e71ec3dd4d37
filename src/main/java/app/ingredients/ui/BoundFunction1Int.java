/*
 * Adapts either the hours or the minutes change handler of a CookingTime to Function1, chosen by
 * type at construction.
 */
package app.ingredients.ui;

import app.recipe.form.CookingTime;

public final class BoundFunction1Int implements kotlin.jvm.functions.Function1 {

    public final int type;
    public final CookingTime time;

    public BoundFunction1Int(CookingTime time, int type) {
        this.type = type;
        this.time = time;
    }

    @Override
    public final Object invoke(Object value) {
        int type = this.type;
        // Unboxing happens before the switch, so a null or non-Integer value throws for either
        // type.
        int intValue = (Integer) value;
        switch (type) {
            case 0:
                return CookingTimeViewKt.onHoursChanged(time, intValue);
            default:
                return CookingTimeViewKt.onMinutesChanged(time, intValue);
        }
    }
}
