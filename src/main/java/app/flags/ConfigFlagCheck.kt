/*
 * Turns the toggle on only when the current config has ugc marked active; a missing config or ugc
 * section counts as off.
 */
package app.flags

import app.config.ConfigRepository

class ConfigFlagCheck(
    private val configRepository: ConfigRepository,
) : FeatureToggle {

    override fun invoke(): Boolean {
        return configRepository.config.value?.ugc?.active == true
    }

}
