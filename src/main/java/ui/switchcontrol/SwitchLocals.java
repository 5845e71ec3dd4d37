/*
 * Holds a static composition local that supplies NewsItem.LOCAL_DEFAULT wherever no provider sets
 * a value.
 */
package ui.switchcontrol;

public abstract class SwitchLocals {
    public static final androidx.compose.runtime.StaticProvidableCompositionLocal SWITCH_LOCAL;

    static {
        NewsItem defaultValue = NewsItem.LOCAL_DEFAULT;
        SWITCH_LOCAL = new androidx.compose.runtime.StaticProvidableCompositionLocal(defaultValue);
    }
}
