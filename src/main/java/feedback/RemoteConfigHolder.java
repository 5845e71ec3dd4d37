/*
 * ConfigHolder subclass that only forwards its ConfigValue to the base constructor.
 */
package feedback;

import config.ConfigValue;

public final class RemoteConfigHolder extends ConfigHolder {

    public RemoteConfigHolder(ConfigValue indexRange) {
        super(indexRange);
    }
}
