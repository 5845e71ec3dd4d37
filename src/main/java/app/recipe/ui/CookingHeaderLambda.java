/*
 * Composable-content wrapper that renders the recipe info content for tag 0 and the prepare-step
 * actions for any other tag. Both renderers get the same four captures in the same order, followed
 * by the Composer and change flags.
 */
package app.recipe.ui;

import app.cooking.PrepareStepActionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import recipemodel.CookingSection;
import androidx.compose.runtime.Composer;

public final class CookingHeaderLambda implements Function2 {
    public final int tag;
    public final CookingSection section;
    public final Function1 onSectionEvent;
    public final String title;
    public final Function1 onEvent;

    /**
     * Constructor order differs from field order; callers pass onEvent, title, section,
     * onSectionEvent, then tag.
     */
    public CookingHeaderLambda(Function1 onEvent, String title, CookingSection section, Function1 onSectionEvent, int tag) {
        this.tag = tag;
        this.onEvent = onEvent;
        this.title = title;
        this.section = section;
        this.onSectionEvent = onSectionEvent;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer of change flags; a null here throws
        // NullPointerException on unboxing.
        int changed = ((Integer) obj2).intValue();
        switch (tag) {
            case 0:
                return RecipeInfoContentKt.recipeInfoContent(this.onEvent, this.title, this.section, this.onSectionEvent, composer, changed);
            default:
                return PrepareStepActionsKt.prepareStepActions(this.onEvent, this.title, this.section, this.onSectionEvent, composer, changed);
        }
    }
}
