/*
 * Adapts one Function0 to both SizeSource and ConfigSource. Each getter invokes the function
 * afresh and casts the result, so the function must return a Size or a ConfigType to match the
 * getter used, or the cast throws.
 */
package app.camera;

import android.util.Size;

import kotlin.jvm.functions.Function0;
import config.ConfigType;
import providers.ConfigSource;
import providers.SizeSource;

public final class SizeConfigProvider implements SizeSource, ConfigSource {
    public final Function0 source;

    public SizeConfigProvider(Function0 source) {
        this.source = source;
    }

    @Override
    public final Size getSize() {
        return (Size) this.source.invoke();
    }

    @Override
    public final ConfigType getConfig() {
        return (ConfigType) this.source.invoke();
    }
}
