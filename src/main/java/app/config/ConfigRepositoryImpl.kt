/*
 * Turns a JSON string kept in preferences into the AppConfig that ConfigRepository exposes, and
 * refreshes it once from RemoteConfigApi. One background coroutine calls load and then fetch, so
 * state can be set up to two times. Each load takes the stored string through withOverrides,
 * decodeConfig and toAppConfig, and the private mappers below turn each DTO section into its
 * config2 class. Readers see values only through the StateFlow: first the stored config, later the
 * fetched one.
 */
package app.config

import android.content.SharedPreferences
import app.authorization.AuthDTO
import app.config2.AdditionalMaterialConfig
import app.config2.AppConfig
import app.config2.AuthConfig
import app.config2.BannersConfig
import app.config2.ImageProxyConfig
import app.config2.InAppReviewConfig
import app.config2.MainBanner2Config
import app.config2.MenuDayConfig
import app.config2.NetworkSettings
import app.config2.PassiveFeedback
import app.config2.ProductItem
import app.config2.RecipeStatusDescription
import app.config2.Retry
import app.config2.ReviewTrigger
import app.config2.SearchBanner1Config
import app.config2.Settings2
import app.config2.Shop
import app.config2.SoftUpdateBannerConfig
import app.config2.Streams
import app.config2.UGCStatuses
import app.config2.Ugc
import app.config2.UpdateDetail
import app.config2.WelneVioConfig
import app.remote.config.AndroidConfigDTO
import app.remote.config.CommentsDTO
import app.remote.config.CrashlyticsDTO
import app.remote.config.DiscountsDTO
import app.remote.config.ImageProxyDTO
import app.remote.config.LongTokenDTO
import app.remote.config.MainBanner2DTO
import app.remote.config.MainBanner3DTO
import app.remote.config.MenuWeekDTO
import app.remote.config.NetworkSettingsDTO
import app.remote.config.RetryDTO
import app.remote.config.SearchBanner1DTO
import app.remote.config.StreamsDTO
import app.remote.config.SupportDTO
import app.remote.config.UcpDto
import app.remote.config.UgcDto
import app.remote.config.UnderConstructionDto
import app.remote.config.decodeConfig
import app.remoteconfig.overrides.RemoteConfigOverrideDao
import app.remoteconfig.overrides.RemoteConfigOverrideEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import network.config.review.MarketInAppReviewDTO
import remoteconfig.RemoteConfigApi
import shop.models.ShopDTO
import update.DetailUpdateDTO

/**
 * Reads the config JSON kept in the secret preferences under "configDTO" (as the dev tools do),
 * applies the enabled dev-tools overrides (keyed by the top-level fields of the "android" object;
 * they take effect on the next start) and maps it to AppConfig. At start it publishes the stored
 * config, then fetches the config host's one, stores its JSON under "configDTO" and publishes it;
 * a failed fetch keeps the stored config (config stays null while nothing is stored).
 */
class ConfigRepositoryImpl(
    private val secretPrefs: SharedPreferences,
    private val overrideDao: RemoteConfigOverrideDao,
    private val api: RemoteConfigApi,
) : ConfigRepository {

    /**
     * Starts at null and only load writes it, so it stays null while the preferences hold no
     * string.
     */
    private val state = MutableStateFlow<AppConfig?>(null)
    override val config: StateFlow<AppConfig?> = state.asStateFlow()

    /**
     * load runs before fetch so a stored config is published without waiting for the network; both
     * run on Dispatchers.IO because they read preferences and the override DAO.
     */
    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            load()
            fetch()
        }
    }

    private suspend fun fetch() {
        // Any exception from the call or from toString makes runCatching yield null, and the early
        // return leaves both the stored string and state as they were.
        val fetched = runCatching { api.getConfig().toString() }.getOrNull() ?: return
        // apply updates the in-memory preferences at once and writes the file later, so the load
        // right after already reads the new string.
        secretPrefs.edit().putString("configDTO", fetched).apply()
        // Reloading instead of decoding the fetched text directly keeps the enabled overrides
        // applied to the fresh config too.
        load()
    }

    private suspend fun load() {
        // Nothing stored means no change to state; on a first start config stays null this way
        // until fetch succeeds.
        val stored = secretPrefs.getString("configDTO", null) ?: return
        // Disabled overrides stay in the DAO but are ignored here, so switching one off brings
        // back the remote value on the next load.
        val overrides = overrideDao.getAllOverrides().filter { it.isEnabled }
        // Only the androidConfig part of the decoded config reaches AppConfig.
        state.value = stored.withOverrides(overrides).decodeConfig().androidConfig.toAppConfig()
    }
}

/**
 * Lenient parsing relaxes JSON syntax, so override values typed in the dev tools need not be
 * strictly quoted JSON.
 */
private val overrideJson = Json { isLenient = true }

/** Puts each override's JSON value in place of the same key of "android"; unparsable text keeps the stored config. */
private fun String.withOverrides(overrides: List<RemoteConfigOverrideEntity>): String {
    // With nothing enabled the parse is skipped and the stored text is returned exactly as saved.
    if (overrides.isEmpty()) return this
    return runCatching {
        // A root that is not a JSON object throws inside runCatching, and the stored string is
        // then used unchanged.
        val root = overrideJson.parseToJsonElement(this).jsonObject
        // A config without an android object still gets one, built from the overrides alone.
        val android = root["android"]?.jsonObject ?: JsonObject(emptyMap())
        // Map plus lets the right side win, so an override replaces the stored field: android
        // {"timeout":5} with an override timeout = 20 gives {"timeout":20}. Two overrides with the
        // same configKey keep the later one, and one unparsable value drops every override.
        val merged = android + overrides.associate { it.configKey to overrideJson.parseToJsonElement(it.overrideValue) }
        // Only the android key of root is replaced; every other top-level key is carried over.
        JsonObject(root + ("android" to JsonObject(merged))).toString()
    }.getOrDefault(this)
}

// Sections the config leaves out (or sets to null) take the DTO's own defaults. The store-specific
// sections (update, in_app_review, banners) are read for Google Play.
private fun AndroidConfigDTO.toAppConfig(): AppConfig {
    // Discounts and comments are read once here because each value feeds two AppConfig fields.
    val discounts = (discounts ?: DiscountsDTO()).active
    val comments = (comments ?: CommentsDTO()).isCommentsEnabled
    return AppConfig(
        settings = update?.googlePlayUpdate?.let { Settings2(it.softUpdate?.toDetail(), it.forceUpdate?.toDetail()) },
        analytics = (longToken ?: LongTokenDTO()).authLongToken,
        shop = Shop((shop ?: ShopDTO()).active),
        offline = comments,
        authConfig = AuthConfig((auth ?: AuthDTO()).active),
        premium = (underConstruction ?: UnderConstructionDto()).active,
        ugc = (ugc ?: UgcDto()).toUgc(),
        welneVioConfig = (welneVio ?: MenuWeekDTO()).toWelneVio(),
        supportMail = (support ?: SupportDTO()).mail,
        crashlytics = ProductItem((crashlytics ?: CrashlyticsDTO()).active),
        newUi = discounts,
        imageProxy = (imageProxy ?: ImageProxyDTO()).let {
            ImageProxyConfig(it.active, it.domain, it.s3Bucket, it.keySignature, it.saltSignature)
        },
        networkSettings = (networkSettings ?: NetworkSettingsDTO()).toNetworkSettings(),
        inAppReview = inAppReview?.googlePlayReview.toInAppReview(),
        bannersConfig = bannersDTO?.googlePlay.let {
            // let runs even when googlePlay is null, so BannersConfig always exists and then holds
            // three null banners.
            BannersConfig(it?.mainBanner2?.toBanner(), it?.searchBanner1?.toBanner(), it?.mainBanner3?.toBanner())
        },
        streams = Streams((streams ?: StreamsDTO()).active),
        beta = (ucp ?: UcpDto()).active,
        discountsEnabled = discounts,
        isCommentsEnabled = comments,
    )
}

/**
 * notificationShowTimes becomes maxShowCount; the other fields keep their order.
 */
private fun DetailUpdateDTO.toDetail() =
    UpdateDetail(version, title, description, updateButtonText, cancelButtonText, notificationShowTimes)

private fun UgcDto.toUgc(): Ugc {
    val description = recipeStatusDescription
    // A missing active flag means true, and only the first statusToDescription entry is kept; an
    // empty or missing list gives null statuses.
    return Ugc(
        active = active ?: true,
        recipeStatusDescription = RecipeStatusDescription(
            description?.statusToDescription?.firstOrNull()?.let { UGCStatuses(it.draft, it.rejected, it.approved, it.published) },
            description?.reasonsForRejectingDefault,
        ),
    )
}

private fun MenuWeekDTO.toWelneVio(): WelneVioConfig {
    // Each missing field is taken from a fresh MenuWeekDTO; the !! calls require the DTO defaults
    // of these fields to be non-null.
    val default = MenuWeekDTO()
    val articles = articleList ?: default.articleList!!
    return WelneVioConfig(
        active = active ?: default.active!!,
        cover = cover ?: default.cover!!,
        title = title ?: default.title!!,
        description = description ?: default.description!!,
        menu = (menu ?: default.menu!!).map { MenuDayConfig(it.weekday, it.urlPart, it.maxPerPage) },
        additionalMaterialConfig = AdditionalMaterialConfig(articles.title, articles.urlPart, articles.maxPerPage),
    )
}

// A missing timeout gives OkHttp's default read timeout (10 s), which the app's clients keep.
private fun NetworkSettingsDTO.toNetworkSettings(): NetworkSettings {
    val retry = retry ?: RetryDTO()
    // Without a retry section, or with null fields in it, retrying is off with a count of 0.
    return NetworkSettings(Retry(retry.active ?: false, retry.count ?: 0), timeout ?: 10)
}

// No section for the store: review off, with the default triggers.
private fun MarketInAppReviewDTO?.toInAppReview() = if (this == null) {
    InAppReviewConfig(false, PassiveFeedback(true), ReviewTrigger.defaultTriggers)
} else {
    // Each DTO trigger becomes one ReviewTrigger with its name and active flag, in list order.
    InAppReviewConfig(active, PassiveFeedback(passiveFeedback.active), triggers.map { ReviewTrigger(it.name, it.active) })
}

/**
 * Null texts become empty strings while active keeps its value; the two mappers below do the same,
 * and MainBanner3DTO also passes buttonText as is.
 */
private fun MainBanner2DTO.toBanner() =
    MainBanner2Config(active, image.orEmpty(), title.orEmpty(), description.orEmpty(), linkUrl.orEmpty(), id.orEmpty())

private fun SearchBanner1DTO.toBanner() =
    SearchBanner1Config(active, image.orEmpty(), title.orEmpty(), description.orEmpty(), linkUrl.orEmpty(), id.orEmpty())

private fun MainBanner3DTO.toBanner() =
    SoftUpdateBannerConfig(active, image.orEmpty(), title.orEmpty(), description.orEmpty(), linkUrl.orEmpty(), id.orEmpty(), buttonText)
