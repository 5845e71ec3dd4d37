/*
 * Groups three banner configs, each nullable and therefore absent independently of the others.
 */
package app.config2

data class BannersConfig(
  val mainBanner2Config: MainBanner2Config?,
  val searchBanner1Config: SearchBanner1Config?,
  val softUpdateBannerConfig: SoftUpdateBannerConfig?,
)
