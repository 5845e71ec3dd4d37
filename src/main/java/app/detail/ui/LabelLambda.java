/*
 * Holds three strings, a modifier and two captured ints, and on invoke forwards them with the
 * runtime Composer and change int to one of three row composables chosen by the selector. Every
 * branch passes the strings in label, key, value order, then the modifier. Both constructors store
 * the same fields, but in different parameter orders.
 */
package app.detail.ui;

import app.profile.ui.PersonalDataViewKt;

import app.recipe.random.RandomRecipeComposablesKt;

/**
 * Any selector other than 0 or 1 reaches the NutrientRow default, since nothing checks the range.
 */
public final class LabelLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda invokes.
    public final int index;
    public final String label;
    public final String key;
    public final String value;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * This constructor always yields index 0, the AmountRowWithModifier route; its final int is
     * stored as defaults.
     */
    public LabelLambda(String label, String key, String value, androidx.compose.ui.Modifier modifier, int $changed, int $changed1) {
        this.index = 0;
        this.label = label;
        this.key = key;
        this.value = value;
        this.modifier = modifier;
        this.changed = $changed;
        this.defaults = $changed1;
    }

    /**
     * The modifier comes first here and the selector last, so take care to match the constructor
     * when building an instance.
     */
    public LabelLambda(androidx.compose.ui.Modifier m, String s, String s_, String s_2, int $changed, int $changed1, int index) {
        this.index = index;
        this.modifier = m;
        this.label = s;
        this.key = s_;
        this.value = s_2;
        this.changed = $changed;
        this.defaults = $changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj_) {
        switch (index) {
            case 0:
                {
                    String label = this.label;
                    String key = this.key;
                    String value = this.value;
                    androidx.compose.ui.Modifier modifier = this.modifier;
                    androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                    int $changed = (Integer) obj_;
                    // The captured changed and defaults come before the runtime composer and its
                    // change int, and this order is the same in all three branches.
                    return AmountCardKt.AmountRowWithModifier(label, key, value, modifier, changed, defaults, $composer, $changed);
                }
            case 1:
                {
                    String field = label;
                    String currentValue = key;
                    String onValueChange = value;
                    androidx.compose.ui.Modifier keyboardType = modifier;
                    androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                    int $changed2 = (Integer) obj_;
                    // The local names are aliases; the three strings and the modifier keep their
                    // stored order.
                    return PersonalDataViewKt.PersonalDataFieldEntry(field, currentValue, onValueChange, keyboardType, changed, defaults, $composer2, $changed2);
                }
            default:
                {
                    String label_name = label;
                    String ratio_count = key;
                    String child_age = value;
                    androidx.compose.ui.Modifier meal = modifier;
                    androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                    int $changed3 = (Integer) obj_;
                    return RandomRecipeComposablesKt.NutrientRow(label_name, ratio_count, child_age, meal, changed, defaults, $composer3, $changed3);
                }
        }
    }

}
