package app.config2

/**
 * Not a data class: there is no copy(), and equality is by reference. Only settings may be null.
 */
class AppConfig(
  val settings: Settings2?,
  val analytics: Boolean,
  val shop: Shop,
  val offline: Boolean,
  val authConfig: AuthConfig,
  val premium: Boolean,
  val ugc: Ugc,
  val welneVioConfig: WelneVioConfig,
  val supportMail: String,
  val crashlytics: ProductItem,
  val newUi: Boolean,
  val imageProxy: ImageProxyConfig,
  val networkSettings: NetworkSettings,
  val inAppReview: InAppReviewConfig,
  val bannersConfig: BannersConfig,
  val streams: Streams,
  val beta: Boolean,
  val discountsEnabled: Boolean,
  // The remote AndroidConfigDTO.comments.active (true when absent).
  val isCommentsEnabled: Boolean,
  // Auth: send the signed ANDROID_ID with the login page (AuthorizationStore); off unless the config turns it on.
  val useAndroidId: Boolean = false
)
