/*
 * One Function1 class serves many state-updating callbacks, picked by the id given at
 * construction. Each id casts the argument to its own type and then acts on the captured
 * MutableState, either directly or through a helper. Id 0 invokes the Function1 currently held in
 * the state with a Point. Ids 5, 6 and 9 store a NewsItem into the state. The other ids delegate
 * to screen helpers, and any id outside 0 to 10 goes to MeasureContent.updateSelectedMeasure. An
 * argument of the wrong type for the id throws ClassCastException.
 */
package app.layout2;

import app.coroutines7.Unit;
import androidx.compose.runtime.MutableState;
import app.filter.ui.FilterComposables;
import kotlin.jvm.functions.Function1;
import geometry.Point;
import app.imageloader2.AsyncImageKt;
import ingredient.IngredientBinder;
import feature.marketing.ui.MarketingScreen;
import app.compose.runtime.NewsItem;
import app.measure.MeasureContent;
import recipe.RecipeToggles;
import search.result.SearchResultsScreenKt;
import app.shopping.ui.AddCustomProductViewKt;
import textinput.TextFieldValue;

public final class StateLambda implements Function1 {
    public final int id;
    public final MutableState source;

    public StateLambda(MutableState mutableValue, int i) {
        this.id = i;
        this.source = mutableValue;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                ((Function1) this.source.getValue()).invoke((Point) obj);
                return Unit.INSTANCE;
            case 1:
                return FilterComposables.selectFilter(this.source, (TextFieldValue) obj);
            case 2:
                return SearchResultsScreenKt.onStateChanged(this.source, ((Boolean) obj).booleanValue());
            case 3:
                return MarketingScreen.updateImagePath(this.source, obj);
            case 4:
                return AddCustomProductViewKt.updateFieldValueDefault(this.source, (TextFieldValue) obj);
            case 5:
                this.source.setValue((NewsItem) obj);
                return Unit.INSTANCE;
            case 6:
                this.source.setValue((NewsItem) obj);
                return Unit.INSTANCE;
            case 7:
                return AsyncImageKt.updateSizeFromLayout(this.source, (NewsItem) obj);
            case 8:
                return IngredientBinder.bindName(this.source, (String) obj);
            case 9:
                this.source.setValue((NewsItem) obj);
                return Unit.INSTANCE;
            case 10:
                return RecipeToggles.setToggle(this.source, ((Boolean) obj).booleanValue());
            default:
                return MeasureContent.updateSelectedMeasure(this.source, (TextFieldValue) obj);
        }
    }
}
