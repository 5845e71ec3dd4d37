package app.ads

/**
 * Which tooltips the remote config enables: every TipType maps to its "active" flag
 * (TooltipConfigLoader); TooltipPreferences shows a tip only when its flag is true.
 */
data class TooltipConfig(
    val tooltips: Map<TipType, Boolean>,
)
