/*
 * Defines three composition locals whose default factories throw IllegalStateException, so reading
 * one without an enclosing provider fails with a message. Two are dynamic locals with structural
 * equality, which recompose only the readers when the provided value changes. The third is a
 * static local, for which any change to the provided value recomposes the whole provided content.
 * The public getters return the locals, and the public default methods throw.
 */
package app.settings2;

import androidx.activity.ComponentActivity;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ProviderRegistry {
    private static final ProvidableCompositionLocal activityProvider;
    private static final ProvidableCompositionLocal bottomBarProvider;
    private static final ProvidableCompositionLocal wafProvider;

    static {
        // activityProvider's default calls bottomBar(), so reading it without a provider throws
        // the bottom-bar message.
        Function0<BottomBarVisibility> activityFactory = () -> ProviderRegistry.bottomBar();
        activityProvider = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), activityFactory);

        // bottomBarProvider's default calls wafReportListener(), so its failure message names the
        // report listener.
        Function0<SupportShareSender> bottomBarFactory = () -> ProviderRegistry.wafReportListener();
        bottomBarProvider = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), bottomBarFactory);

        // wafProvider's default calls activity(), so reading it unprovided throws the Activity
        // message.
        Function0<ComponentActivity> wafFactory = () -> ProviderRegistry.activity();
        wafProvider = CompositionLocalKt.staticCompositionLocalOf(wafFactory);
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
