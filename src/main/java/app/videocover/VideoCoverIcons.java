/*
 * Supplies a menu icon and a back icon, each as a Function2 kept in a static field and as a public
 * static entry point. Both holders are built once in the static initializer, which runs before
 * INSTANCE is set, and the getters on INSTANCE only return them.
 */
package app.videocover;

import androidx.compose.ui.Modifier;
import app.composition.ComposableLambdaHolder;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.lambdas.IndexedLambda;
import app.semantics.TagModifiers;
import app.theme.AppColors;
import app.ui.IconComposables;
import app.ui.core.SizeModifiers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;

public final class VideoCoverIcons {
    /**
     * Set once in the static initializer from IndexedLambda(7); the getter returns this same
     * object on every call.
     */
    private static Function2 menuIconComposable;
    private static Function2 backIconComposable;

    public final Function2 getMenuIconComposable() {
        return menuIconComposable;
    }

    public final Function2 getBackIconComposable() {
        return backIconComposable;
    }

    /**
     * Forwards to the private drawing body with the same Composer and flags.
     */
    public static Unit menuButtonIcon(Composer composer, int $composer) {
        return drawMenuButtonIcon(composer, $composer);
    }

    public static Unit backButtonIcon(Composer composer, int $composer) {
        return drawBackButtonIcon(composer, $composer);
    }

    private static final Unit drawMenuButtonIcon(Composer composer, int $composer) {
        int $dirty = $composer;
        // True unless the low two bits of the flags equal 2: flags of 2 or 6 give false, while 0,
        // 1 or 3 give true.
        boolean it = ($dirty & 3) != 2;
        int force = $dirty & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // Draws the icon unless the composer lets this group be skipped
        if ((it || !impl.getSkipping())) {
            // Each icon gets its own fixed tag string, so the two icons can be told apart by tag.
            Modifier modifier = TagModifiers.withTag(SizeModifiers.size(Modifier.Companion, 24), "VideoCoverVideoViewMenuButtonIcon");
            IconComposables.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.menu(), impl, 0), null, modifier, AppColors.INSTANCE.iconColor(), impl, 440, 0);
        } else {
            // Taken only when the low bits of the flags are 2 and the composer is skipping, so the
            // group is passed over without drawing.
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit drawBackButtonIcon(Composer composer, int $composer) {
        int $dirty = $composer;
        boolean it = ($dirty & 3) != 2;
        int force = $dirty & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // Draws the icon unless the composer lets this group be skipped
        if ((it || !impl.getSkipping())) {
            Modifier modifier = TagModifiers.withTag(SizeModifiers.size(Modifier.Companion, 24), "VideoCoverVideoViewBackButtonIcon");
            IconComposables.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppIcons.INSTANCE.back(), impl, 0), null, modifier, AppColors.INSTANCE.iconColor(), impl, 440, 0);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        IndexedLambda menuBody = new IndexedLambda(7);
        menuIconComposable = new ComposableLambdaHolder(menuBody, false, -1448674995);
        IndexedLambda backBody = new IndexedLambda(8);
        backIconComposable = new ComposableLambdaHolder(backBody, false, 499205255);
    }

    public static final VideoCoverIcons INSTANCE = new VideoCoverIcons();
}
