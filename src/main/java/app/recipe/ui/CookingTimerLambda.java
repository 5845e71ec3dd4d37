package app.recipe.ui;

import app.cooking.CookingAdviceCardKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import markup.Markup;
import app.materials4.RecipeMaterialType;
import app.recipe.details.RecipeInfo;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Tag 0 renders the healthy-more section and any other tag the cooking advice card. The card
 * receives the six captures in constructor order; the section takes no materialType (it builds its
 * own from recipeInfo) and takes recipeInfo last.
 */
public final class CookingTimerLambda implements Function2 {
    public final int tag;
    public final Function2 content;
    public final Markup markup;
    public final RecipeInfo recipeInfo;
    public final Function1 onEvent;
    public final RecipeMaterialType materialType;
    public final Function1 onLinkClick;

    /**
     * Field declaration order differs from this order. invoke passes the values to the advice card
     * in constructor order.
     */
    public CookingTimerLambda(Markup markup, RecipeMaterialType materialType, RecipeInfo recipeInfo, Function1 onEvent, Function2 content, Function1 onLinkClick, int tag) {
        this.tag = tag;
        this.markup = markup;
        this.materialType = materialType;
        this.recipeInfo = recipeInfo;
        this.onEvent = onEvent;
        this.content = content;
        this.onLinkClick = onLinkClick;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (tag) {
            case 0:
                HealthyMoreSectionKt.showHealthyMoreSection(this.markup, this.onEvent, this.content, this.onLinkClick, this.recipeInfo, composer, changed, 0);
                return Unit.INSTANCE;
            default:
                return CookingAdviceCardKt.cookingAdviceCard(this.markup, this.materialType, this.recipeInfo, this.onEvent, this.content, this.onLinkClick, composer, changed);
        }
    }
}
