/*
 * Registers the remote config wiring with Koin. It creates one shared ConfigStore, which is also
 * exposed as CacheStorage, one shared ConfigReader, a new ConfigRepository on each request, and
 * one factory for each feature config type. Each factory calls a provide function, which takes the
 * shared ConfigReader from the scope and passes it to a parser or loader object that builds the
 * typed config. Because these are factories, every injection of a config type runs its parser
 * against the reader again instead of reusing an earlier result.
 */
package app.menu

import app.ads.AdConfig
import app.ads.AIChatbotConfig as AiChatbotConfig
import app.ads.ArticleProgressBarConfig
import app.ads.ClipsTabConfig
import app.ads.CookTodayConfig
import app.ads.FavoriteFoldersConfig
import app.ads.IngredientsButtonConfig
import app.ads.MainBlockConfig
import app.ads.MaterialCardConfig
import app.ads.ArticlesBlockConfig
import app.ads.ReadMoreBlockConfig
import app.ads.RecipesBlockConfig
import app.ads.StoriesMainConfig
import app.ads.TooltipConfig
import app.ads.UxFeedbackConfig
import app.config.loaders.AIChatbotConfigParser
import app.config.loaders.AdConfigParser
import app.config.loaders.ArticleProgressConfigParser
import app.config.loaders.ArticlesBlockConfigParser
import app.config.loaders.ClipsTabConfigParser
import app.config.loaders.CookTodayConfigParser
import app.config.loaders.FlagConfigParser
import app.config.loaders.IngredientsButtonConfigParser
import app.config.loaders.MainBlockConfigParser
import app.config.loaders.MaterialCardConfigParser
import app.config.loaders.ReadMoreBlockConfigLoader
import app.config.loaders.RecipesBlockConfigLoader
import app.config.loaders.StoriesMainConfigLoader
import app.config.loaders.TooltipConfigLoader
import app.config.loaders.UxFeedbackConfigLoader
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind

public object DiModule {
   public val module: Module = org.koin.dsl.module {
      // single builds one ConfigStore; bind also registers it under CacheStorage, so any request
      // for CacheStorage, such as ConfigRepository's second argument, gets this same instance.
      single { ConfigStore() } bind CacheStorage::class
      // The arguments are resolved by parameter type: first a ConfigDao, which must have a binding
      // in the Koin graph, then the CacheStorage bound above.
      factory { ConfigRepository(get(), get()) }
      // As a singleton, the reader builds its Json once and keeps the ConfigRepository created
      // when it is first resolved, even though the repository itself is a factory.
      single { ConfigReader(get()) }
      // Each lambda gets the Koin Scope as this and the parameters as it. The binding is keyed by
      // the provide function's return type, not its name: provideValueSource yields
      // MainBlockConfig, so callers ask Koin for the config type.
      factory { provideValueSource(this, it) }
      factory { provideStateHolder(this, it) }
      factory { provideRepositoryAdapter(this, it) }
      factory { provideCacheHolder(this, it) }
      factory { provideConfigSource(this, it) }
      factory { provideKeySource(this, it) }
      factory { provideStoreSource(this, it) }
      factory { provideSettingsSource(this, it) }
      factory { provideRequestHandler(this, it) }
      factory { provideFlagSource(this, it) }
      factory { provideLocalSource(this, it) }
      factory { provideResponseMapper(this, it) }
      factory { provideLookupSource(this, it) }
      factory { provideEntrySource(this, it) }
      factory { provideStatusSource(this, it) }
   }

   /**
    * Every provide function follows this shape: it fetches the shared ConfigReader and returns
    * whatever the loader builds from it.
    */
   public fun provideRequestHandler(scope: Scope, it: ParametersHolder): ReadMoreBlockConfig {
      return ReadMoreBlockConfigLoader.readReadMoreBlockConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideFlagSource(scope: Scope, it: ParametersHolder): RecipesBlockConfig {
      return RecipesBlockConfigLoader.readRecipesBlockConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideLocalSource(scope: Scope, it: ParametersHolder): StoriesMainConfig {
      return StoriesMainConfigLoader.readStoriesMainConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideResponseMapper(scope: Scope, it: ParametersHolder): TooltipConfig {
      return TooltipConfigLoader.readTooltipConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideLookupSource(scope: Scope, it: ParametersHolder): UxFeedbackConfig {
      return UxFeedbackConfigLoader.readUxFeedbackConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideEntrySource(scope: Scope, it: ParametersHolder): IngredientsButtonConfig {
      return IngredientsButtonConfigParser.parseIngredientsButtonConfig(
         scope.get<ConfigReader>()
      );
   }

   /**
    * FavoriteFoldersConfig is built by FlagConfigParser.parseFlagConfig, not by a parser named
    * after that type.
    */
   public fun provideStatusSource(scope: Scope, it: ParametersHolder): FavoriteFoldersConfig {
      return FlagConfigParser.parseFlagConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideValueSource(scope: Scope, it: ParametersHolder): MainBlockConfig {
      return MainBlockConfigParser.parseMainBlockConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideStateHolder(scope: Scope, it: ParametersHolder): AdConfig {
      return AdConfigParser.parseAdConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideRepositoryAdapter(scope: Scope, it: ParametersHolder): AiChatbotConfig {
      return AIChatbotConfigParser.parseAIChatbotConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideCacheHolder(scope: Scope, it: ParametersHolder): ArticleProgressBarConfig {
      return ArticleProgressConfigParser.parseArticleProgressConfig(
         scope.get<ConfigReader>()
      );
   }

   /**
    * Provides ArticlesBlockConfig, built by ArticlesBlockConfigParser.
    */
   public fun provideConfigSource(scope: Scope, it: ParametersHolder): ArticlesBlockConfig {
      return ArticlesBlockConfigParser.parseArticlesBlockConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideStoreSource(scope: Scope, it: ParametersHolder): CookTodayConfig {
      return CookTodayConfigParser.parseCookTodayConfig(
         scope.get<ConfigReader>()
      );
   }

   public fun provideKeySource(scope: Scope, it: ParametersHolder): ClipsTabConfig {
      return ClipsTabConfigParser.parseClipsTabConfig(
         scope.get<ConfigReader>()
      );
   }

   /**
    * This is the last per-type provider. A new config type needs both a provide function and a
    * factory line in the module block, or Koin cannot resolve it.
    */
   public fun provideSettingsSource(scope: Scope, it: ParametersHolder): MaterialCardConfig {
      return MaterialCardConfigParser.parseMaterialCardConfig(
         scope.get<ConfigReader>()
      );
   }
}
