/*
 * Concrete ConfigHolder with no added state; construction just passes the ConfigValue up.
 */
package feedback;

import config.ConfigValue;

public final class LocalConfigHolder extends ConfigHolder {

    public LocalConfigHolder(ConfigValue indexRange) {
        super(indexRange);
    }
}
