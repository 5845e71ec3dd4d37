package app.recipe.ui;

import app.cooking.PrepareStepActionsKt;
import functions.BinaryFunction;
import functions.UnaryFunction;
import recipemodel.CookingSection;
import androidx.compose.runtime.Composer;

/**
 * Tag 0 renders the recipe info content and any other tag the prepare-step actions. Both get
 * onEvent, title, section and the section callback.
 */
public final class CookingHeaderLambda implements BinaryFunction {
    public final int tag;
    public final CookingSection section;
    public final UnaryFunction onSectionEvent;
    public final String title;
    public final UnaryFunction onEvent;

    public CookingHeaderLambda(UnaryFunction onEvent, String title, CookingSection section, UnaryFunction onSectionEvent, int tag) {
        this.tag = tag;
        this.onEvent = onEvent;
        this.title = title;
        this.section = section;
        this.onSectionEvent = onSectionEvent;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        Composer composer = (Composer) obj;
        // obj2 must be a non-null Integer. Otherwise this throws before either branch runs.
        int changed = ((Integer) obj2).intValue();
        switch (tag) {
            case 0:
                return RecipeInfoContentKt.recipeInfoContent(this.onEvent, this.title, this.section, this.onSectionEvent, composer, changed);
            default:
                return PrepareStepActionsKt.prepareStepActions(this.onEvent, this.title, this.section, this.onSectionEvent, composer, changed);
        }
    }
}
