package app.di13

import app.ads.ClipsTabConfig
import deeplink.navigation.DeeplinkResolver

public class AnalyticsAdapterFactory : (fw.a_2, bw.a_2) -> DeeplinkResolver {
    public override operator fun invoke(p1: fw.a_2, p2: bw.a_2): DeeplinkResolver = create(p1, p2)

    /**
     * The parameters are unused. The resolver depends only on ClipsTabConfig.
     */
    public fun create(`$this$factory`: fw.a_2, `it`: bw.a_2): DeeplinkResolver = DeeplinkResolver(`$this$factory`.a<ClipsTabConfig>(null, null, ClipsTabConfig::class))
}
