/*
 * Carries the arguments of a composable call so Compose can run it again later. Each instance
 * stores a modifier, a flag, two ints and a kind, and invoke routes them by kind to one of ten
 * static functions. All ten take (Modifier, boolean, int, int, Composer, int). SwitchRow registers
 * an instance of kind 0 as the restart block of its group, and SwitchRowDefault registers one of
 * kind 1, so recomposing either group comes back through invoke. The fields are final and set
 * once, so one instance replays the same arguments on every call.
 */
package welnevio.ui;

import app.food.GridComponentsKt;
import app.food.ui.FoodListKt;
import recipe.order.ui.ComposableScreens;
import main.ui.MaterialsScreenKt;
import app.recipe.random.ListScreens;
import app.food4.FoodRowContent;
import app.stories.list.StoriesListComposables;
import app.catalog.ui.CatalogGridKt;

public final class ComposableDispatch implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the target in invoke. Values 0 to 8 have their own cases; any other value, negatives
     * included, falls to CatalogGridKt.ProgressBannerWithDefaults.
     */
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    /**
     * arg1 and arg2 reach each target as its third and fourth arguments. SwitchRow and
     * SwitchRowDefault store their caller's changed flags and defaults mask here.
     */
    public final int arg1;
    public final int arg2;

    public ComposableDispatch(androidx.compose.ui.Modifier modifier, boolean enabled, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets the same fields as the first constructor with the first two parameters swapped, so
     * either argument order gives an identical dispatcher.
     */
    public ComposableDispatch(boolean enabled, androidx.compose.ui.Modifier modifier, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Kind 0 is the restart block of SwitchRow.switchRow. renderSwitchRow ORs bit
                    // 0 into arg1 before calling back into switchRow.
                    return SwitchRow.renderSwitchRow(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return SwitchRowDefault.renderSwitchRow(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return GridComponentsKt.showGrid(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return FoodListKt.FoodSearchBarSection(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return ComposableScreens.Toggle(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return MaterialsScreenKt.MainSliderBulletActive(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 6:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return ListScreens.renderList(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 7:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return FoodRowContent.rowSectionPreview(modifier, enabled, arg1, arg2, composer, changed);
                }
            case 8:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return StoriesListComposables.progressIndicatorEntry(modifier, enabled, arg1, arg2, composer, changed);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                    int changed = (Integer) changedObject;
                    return CatalogGridKt.ProgressBannerWithDefaults(modifier, enabled, arg1, arg2, composer, changed);
                }
        }
    }
}
