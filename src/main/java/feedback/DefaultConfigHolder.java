/*
 * ConfigHolder subclass with no behaviour of its own; it only forwards the ConfigValue.
 */
package feedback;

import config.ConfigValue;

public final class DefaultConfigHolder extends ConfigHolder {

    public DefaultConfigHolder(ConfigValue indexRange) {
        super(indexRange);
    }
}
