package ad.banner

/** An ad placement of the carousel loader: the ad slots (AdSlot.PROMO_CAROUSEL by default). */
typealias AdPlacement = AdSlot
