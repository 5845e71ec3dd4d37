/*
 * Base holder for one ConfigValue, fixed at construction because the field is final.
 */
package feedback;

import config.ConfigValue;

public abstract class ConfigHolder {

    public final ConfigValue config;

    public ConfigHolder(ConfigValue indexRange) {
        this.config = indexRange;
    }
}
