/*
 * Concrete ConfigHolder that adds nothing; the constructor forwards its ConfigValue to the base.
 */
package feedback;

import config.ConfigValue;

public final class CachedConfigHolder extends ConfigHolder {

    public CachedConfigHolder(ConfigValue indexRange) {
        super(indexRange);
    }
}
