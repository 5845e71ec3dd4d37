package app.settings2;

import activity.ComponentActivity;

import app.core.CompositionLocal;
import runtime.DynamicCompositionLocal;
import runtime.ProvidableCompositionLocal;

/**
 * Composition locals whose defaults throw: any code reading them must run under a provider that
 * supplies a value.
 */
public abstract class ProviderRegistry {
    private static final ProvidableCompositionLocal activityProvider;
    private static final ProvidableCompositionLocal bottomBarProvider;
    private static final ProvidableCompositionLocal wafProvider;

    static {
        ProviderFactory activityFactory = new ProviderFactory(0);
        activityProvider = new DynamicCompositionLocal(activityFactory);

        ProviderFactory bottomBarFactory = new ProviderFactory(1);
        bottomBarProvider = new DynamicCompositionLocal(bottomBarFactory);

        ProviderFactory wafFactory = new ProviderFactory(2);
        // Unlike the two above, this one is a plain CompositionLocal rather than a
        // DynamicCompositionLocal.
        wafProvider = new CompositionLocal(wafFactory);
    }

    public static ComponentActivity activity() {
        return noActivity();
    }

    public static BottomBarVisibility bottomBar() {
        return noBottomBar();
    }

    public static SupportShareSender wafReportListener() {
        return noWafListener();
    }

    /**
     * Never returns; the declared type only lets the default factory type-check.
     */
    private static final ComponentActivity noActivity() {
        throw new IllegalStateException("No Activity provided");
    }

    private static final BottomBarVisibility noBottomBar() {
        throw new IllegalStateException("No BottomBarDelegate provided");
    }

    private static final SupportShareSender noWafListener() {
        throw new IllegalStateException("No WafReportListener provided");
    }

    public static final ProvidableCompositionLocal wafProviderState() {
        return wafProvider;
    }

    public static final ProvidableCompositionLocal activityState() {
        return activityProvider;
    }

    public static final ProvidableCompositionLocal bottomBarState() {
        return bottomBarProvider;
    }
}
