/*
 * A two-argument function that serves as one shared factory body for many dependency-injection
 * definitions. Each instance is fixed to one index when built; invoke casts its arguments to a
 * CompositionKey and a Koin ParametersHolder and calls the module factory that index selects,
 * always passing the stored logger first. Indices 0 to 12 each map to one factory across fridge,
 * profile, app, product list, recipe, news, feature, article and favorite modules, and any other
 * index builds the article list view model. The casts are unchecked, so arguments of another type
 * throw ClassCastException.
 */
package app.di.fridge;

import app.article.compose.ArticleModuleKt;
import articles.ArticleListModule;
import composition.CompositionKey;
import core.AppModule;
import app.favorite.FavoriteModule;
import app.feature.module.FeatureModule;
import kotlin.jvm.functions.Function2;
import injection.AppModuleKt;
import app.news.navigation.NewsModule;
import org.koin.core.parameter.ParametersHolder;
import di.modules2.ProductListModuleKt;
import profile.di.ProfileModules;
import app.recipe3.RecipeModuleKt;
import app.recipe.di.RecipeModules;
import app.ui4.DefaultStateLogger;

public final class DispatchingFunction implements Function2 {
    /**
     * Chosen at construction and never changed, so one instance always builds the same kind of
     * object.
     */
    public final int index;
    public final DefaultStateLogger context;

    /**
     * The constructor takes the logger first and the index second.
     */
    public DispatchingFunction(DefaultStateLogger viewModelScope, int i) {
        this.index = i;
        this.context = viewModelScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        CompositionKey compositionKey = (CompositionKey) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        switch (this.index) {
            case 0:
                result = FridgeModuleKt.provideRecipeListViewModel(this.context, compositionKey, parametersHolder);
                break;
            case 1:
                // Indices 1 to 3 all go to ProfileModules, for a screen model, a presenter and a
                // navigator respectively.
                result = ProfileModules.createScreenModel(this.context, compositionKey, parametersHolder);
                break;
            case 2:
                result = ProfileModules.createPresenter(this.context, compositionKey, parametersHolder);
                break;
            case 3:
                result = ProfileModules.createNavigator(this.context, compositionKey, parametersHolder);
                break;
            case 4:
                result = AppModule.createPresenter(this.context, compositionKey, parametersHolder);
                break;
            case 5:
                result = ProductListModuleKt.createViewModel(this.context, compositionKey, parametersHolder);
                break;
            case 6:
                result = RecipeModules.createViewModel(this.context, compositionKey, parametersHolder);
                break;
            case 7:
                result = AppModuleKt.createViewModel(this.context, compositionKey, parametersHolder);
                break;
            case 8:
                result = RecipeModuleKt.createRecipeModule(this.context, compositionKey, parametersHolder);
                break;
            case 9:
                result = NewsModule.createNewsViewModel(this.context, compositionKey, parametersHolder);
                break;
            case 10:
                result = FeatureModule.createViewModel(this.context, compositionKey, parametersHolder);
                break;
            case 11:
                result = ArticleModuleKt.createArticleViewModel(this.context, compositionKey, parametersHolder);
                break;
            case 12:
                result = FavoriteModule.createFavoriteContainer(this.context, compositionKey, parametersHolder);
                break;
            // Default covers every index outside 0 to 12, including negatives; e.g. 13 and -1 both
            // build the article list view model.
            default:
                result = ArticleListModule.createViewModel(this.context, compositionKey, parametersHolder);
                break;
        }
        return result;
    }
}
