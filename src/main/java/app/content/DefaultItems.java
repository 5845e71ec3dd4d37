package app.content;

import app.account.AccountModule;
import app.analytics.AnalyticsModule;
import app.appcomponent.AppComponentModuleKt;
import app.appmodule.AppModuleKt;
import app.articlelist.ArticleListModule;
import app.article.compose.ArticleModuleKt;
import auth.ui.AuthModuleKt;
import app.di.CacheModule;
import app.cart.di.CartModule;
import app.commentrating.di.CommentRatingModule;
import app.common.CommonModule;
import app.cookingmode.CookingModeModule;
import di.modules.DataModuleKt;
import app.di6.DatabaseModule;
import app.dependencies.DiModule;
import app.devmenu.DevMenuModule;
import app.devtools.DevToolsModule;
import app.di15.DiModuleKt;
import app.di.data.DataModule;
import app.di13.ActivityModuleKt;
import app.di9.AppModule;
import ui.externallink.ExternalLinkModuleKt;
import app.favorite.FavoriteModule;
import app.feature.FeatureModule;
import app.feature.settings.FeatureSettingsModule;
import app.featuretoggle.FeatureToggleModule;
import ui.fillemail.FillEmailModuleKt;
import app.di.fridge.FridgeModuleKt;
import app.di7.AppModuleHolder;
import app.injection.InjectionModule;
import journal.di.JournalModuleKt;
import app.location.LocationModule;
import app.main.MainModule;
import feature.marketing.di.MarketingModule;
import materials.di.MaterialsModuleKt;
import app.module.Module;
import app.di16.AppModules;
import app.news.navigation.NewsModule;
import app.player.di.PlayerModule;
import product.navigation.ProductModule;
import app.productcard.ProductCardModule;
import di.modules2.ProductListModuleKt;
import app.profile.ProfileModule;
import profile.di.ProfileModules;
import promocode.di.PromocodeFormModule;
import app.provider.ModuleProvider;
import app.recipe.RecipeModuleKt;
import app.recipelist.RecipeListModuleKt;
import app.recipe.di.RecipeModules;
import app.review.ReviewModule;
import app.di12.SearchDiModule;
import store.search.di.SearchModuleKt;
import app.settings.di.SettingsModuleKt;
import app.shopping.di.ShoppingModules;
import app.statistics.StatisticsModule;
import gd0.SubCategoryModule;
import tagfeed2.TagFeedModule;
import app.theme.ThemeDiModule;
import app.tooltip.TooltipModuleKt;
import analytics.di2.AnalyticsModuleKt;
import app.ucp.UcpModule;
import app.profile.di.ProfileModuleKt;
import app.video.VideoModuleKt;
import app.di11.ViewModelModule;
import app.welnevio.di.WelneVioModule;

import com.google.android.gms.internal.measurement.k5_2;

import java.util.List;

/**
 * Lists the dependency modules for the application. A module takes part only if its getter appears
 * in the array below.
 */
public abstract class DefaultItems {
    /**
     * Each call invokes every getter again and builds a new array, so callers that need the same
     * list should keep the result. The entries are handed over in exactly the order written, so
     * adding or moving one changes their position.
     */
    public static final List<Module> defaultItems() {
        return k5_2.G(new Module[]{AnalyticsModule.getModule(), AppModule.getModule(), AppModules.getRemoteConfigModule(), AppModules.getConfigModule(), AppModules.getUseCaseModule(), AppModules.getRemoteModule(), AppModules.getBillingModule(), AppModules.getLogModule(), AppModules.getAppModule(), AppModules.getNetworkModule(), MaterialsModuleKt.getModule(), ArticleModuleKt.getArticleModule(), AuthModuleKt.getAuthModule(), FeatureModule.getModule(), FavoriteModule.getFavoriteModule(), FridgeModuleKt.getFridgeModule(), JournalModuleKt.getModule(), LocationModule.getLocationModule(), NewsModule.getNewsModule(), ProductModule.getProductModule(), RecipeModuleKt.getKoinModule(), CookingModeModule.getModule(), ProductListModuleKt.getModule(), DevToolsModule.getModule(), DevMenuModule.getModule(), ModuleProvider.getModule(), MainModule.getModule(), SearchDiModule.getSearchModule(), CartModule.getModule(), AppModuleKt.getModule(), ProductCardModule.getModule(), ActivityModuleKt.getAppModule(), ViewModelModule.getModule(), RecipeListModuleKt.getModule(), TagFeedModule.getModule(), AppModuleKt.getModule(), ProfileModule.getModule(), ProfileModules.getModule(), AppComponentModuleKt.getModule(), DatabaseModule.getModule(), FeatureSettingsModule.getModule(), AppModuleHolder.getModule(), DiModuleKt.getDiModule(), WelneVioModule.getModule(), ThemeDiModule.getThemeModule(), SettingsModuleKt.getSettingsModule(), ProfileModuleKt.getModule(), ExternalLinkModuleKt.getModule(), MarketingModule.getModule(), AccountModule.getModule(), AppModules.getStorageModule(), CommentRatingModule.getModule(), PromocodeFormModule.getModule(), FillEmailModuleKt.getFillEmailModule(), DiModule.getModule(), ReviewModule.getModule(), CacheModule.getModule(), VideoModuleKt.getVideoModule(), AnalyticsModuleKt.getModule(), StatisticsModule.getAnalyticsModule(), SearchModuleKt.getModule(), FeatureToggleModule.getModule(), ArticleListModule.getModule(), DataModuleKt.getModule(), ShoppingModules.getModule(), CommonModule.getModule(), DataModule.getModule(), TooltipModuleKt.getModule(), UcpModule.getModule(), SubCategoryModule.getModule(), RecipeModules.getModule(), PlayerModule.getModule(), InjectionModule.getModule()});
    }
}
