/*
 * Gathers the app's Koin modules into one list for startup code to load. Each entry comes from a
 * getter on a singleton INSTANCE, a top-level Kotlin accessor, or a static getModule call, and the
 * list keeps the order in which they are written. Several holders share a simple class name across
 * packages, so those are reached through fully qualified names instead of imports. The class holds
 * no state, and each call to defaultItems runs every getter again.
 */
package app.content;

import app.authsettings.AuthSettingsModuleKt;
import analytics.di.AnalyticsModule;
import app.appcomponent.AppComponentModuleKt;
import app.di2.AppModuleKt;
import app.articlelist.ArticleListModule;
import app.article.compose.ArticleModuleKtKt;
import auth.ui.AuthModuleKtKt;
import app.di.CacheModuleKt;
import app.cart.di.CartModuleKt;
import app.commentrating.di.CommentRatingModule;
import app.common.CommonModule;
import app.cookingmode.CookingModeModule;
import di.modules.DataModuleKt;
import app.di6.DatabaseModule;
import app.menu.DiModule;
import devtools.di.DevToolsModuleKt;
import app.di15.DiModuleKtKt;
import app.di.data.DataModule;
import app.di13.AppModuleKtKt;
import app.di9.AppModule;
import ui.externallink.ExternalLinkModuleKtKt;
import app.favorite.FavoriteModuleKt;
import app.di.feature.FeatureModule;
import app.feature.settings.FeatureSettingsModuleKt;
import app.featuretoggle.FeatureToggleModule;
import ui.fillemail.FillEmailModuleKtKt;
import app.di.fridge.FridgeModuleKt;
import app.di7.AppModuleHolder;
import journal.di.JournalModuleKtKt;
import app.location.LocationModuleKt;
import feature.marketing.di.MarketingModuleKt;
import materials.di.MaterialsModuleKtKt;
import org.koin.core.module.Module;
import app.di16.AppModulesKt;
import app.player.di.PlayerModuleKt;
import app.productcard.ProductCardModuleKt;
import di.modules2.ProductListModuleKtKt;
import profile.di.ProfileModulesKt;
import promocode.di.PromocodeFormModuleKt;
import app.provider.ModuleProvider;
import app.recipe3.RecipeModuleKtKt;
import app.feature.module.FeatureModuleKt;
import app.recipe.di.RecipeModulesKt;
import app.review.ReviewModuleKt;
import app.di12.SearchDiModule;
import store.search.di.SearchModuleKtKt;
import app.settings.di.SettingsModuleKtKt;
import app.shopping.di.ShoppingModules;
import app.analytics.di.AnalyticsModuleKt;
import gd0.SubCategoryModuleKt;
import tagfeed2.TagFeedModuleKt;
import app.theme.ThemeDiModule;
import app.tooltip.TooltipModuleKtKt;
import analytics.di2.AnalyticsModuleKtKt;
import app.ucp.UcpModule;
import app.profile.di.ProfileModuleKt;
import app.video.VideoModuleKtKt;
import app.di11.ViewModelModuleKt;
import app.welnevio.di.WelneVioModule;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Abstract with only a static method, so it is used through defaultItems rather than through
 * instances.
 */
public abstract class DefaultItems {
    /**
     * Each call builds a fresh array and wraps it with listOf, so callers get a new list every
     * time.
     */
    public static final List<Module> defaultItems() {
        // Adding a feature module means appending its getter here. Entries with the same simple
        // name, such as the two DevToolsModuleKt getters, the several AppModuleKt getters and the
        // getProfileModule calls from profile.di2 and app.profile.di2, come from different
        // packages and are distinct holders, so removing or reordering one by its short name alone
        // can drop or move the wrong module.
        return CollectionsKt.listOf(new Module[]{AnalyticsModule.INSTANCE.getModule(), AppModule.INSTANCE.getModule(), AppModulesKt.getRemoteConfigModule(), AppModulesKt.getRecipeModule(), app.di.recipe.RecipeModuleKtKt.getModule(), AppModulesKt.getApiModule(), AppModulesKt.getFolderModule(), AppModulesKt.getProfileModule(), AppModulesKt.getSessionIdModule(), AppModulesKt.getNetworkModule(), MaterialsModuleKtKt.getMaterialsModule(), ArticleModuleKtKt.getArticleModule(), AuthModuleKtKt.getAuthModule(), FeatureModule.INSTANCE.getModule(), FavoriteModuleKt.getFavoriteModule(), FridgeModuleKt.getFridgeModule(), JournalModuleKtKt.getModule(), LocationModuleKt.getLocationModule(), AppModulesKt.getNewsModule(), AppModulesKt.getProductModule(), RecipeModuleKtKt.getKoinModule(), CookingModeModule.getModule(), ProductListModuleKtKt.getProductListModule(), DevToolsModuleKt.getDevToolsModule(), devtools.remoteconfig.DevToolsModuleKt.getDevToolsModule(), ModuleProvider.getModule(), injection.AppModuleKt.getAppModule(), SearchDiModule.INSTANCE.getSearchModule(), CartModuleKt.getCartModule(), AppModuleKt.getAppModule(), ProductCardModuleKt.getProductCardModule(), AppModuleKtKt.getAppModule(), ViewModelModuleKt.getModule(), FeatureModuleKt.getModule(), TagFeedModuleKt.getModule(), app.di5.AppModuleKt.getAppModule(), profile.di2.ProfileModuleKt.getProfileModule(), ProfileModulesKt.getModule(), AppComponentModuleKt.getModule(), DatabaseModule.INSTANCE.getModule(), FeatureSettingsModuleKt.getModule(), AppModuleHolder.INSTANCE.getModule(), DiModuleKtKt.getDiModule(), WelneVioModule.INSTANCE.getModule(), ThemeDiModule.INSTANCE.getThemeModule(), SettingsModuleKtKt.getSettingsModule(), ProfileModuleKt.getModule(), ExternalLinkModuleKtKt.getExternalLinkModule(), MarketingModuleKt.getMarketingModule(), AuthSettingsModuleKt.getAuthSettingsModule(), CommentRatingModule.getModule(), PromocodeFormModuleKt.getPromocodeFormModule(), FillEmailModuleKtKt.getFillEmailModule(), DiModule.INSTANCE.getModule(), ReviewModuleKt.getModule(), CacheModuleKt.getModule(), VideoModuleKtKt.getVideoModule(), AnalyticsModuleKtKt.getModule(), AnalyticsModuleKt.getAnalyticsModule(), SearchModuleKtKt.getServicesStoreModule(), FeatureToggleModule.getModule(), ArticleListModule.getModule(), DataModuleKt.getModule(), ShoppingModules.INSTANCE.getModule(), CommonModule.getModule(), DataModule.INSTANCE.getModule(), TooltipModuleKtKt.getTooltipModule(), UcpModule.getModule(), SubCategoryModuleKt.getSubCategoryModule(), RecipeModulesKt.getRecipeModule(), PlayerModuleKt.getPlayerModule(), app.profile.di2.ProfileModuleKt.getProfileModule()});
    }
}
