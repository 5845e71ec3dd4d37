package app.videocover;

import app.combinators.Modifier2;
import app.combinators.ModifierCompanion;
import app.composition.ComposableLambdaHolder;
import app.functions.BinaryFunction;
import app.icons.AppIcons;
import app.lambdas.IndexedLambda;
import app.semantics.TagModifiers;
import app.theme.AppColors;
import app.ui.IconComposables;
import app.ui.core.SizeModifiers;
import app.core.p_2;
import app.core.u_2;
import app.coroutines7.e0_2;

public final class VideoCoverIcons {
    private static BinaryFunction menuIconComposable;
    private static BinaryFunction backIconComposable;

    public final BinaryFunction getMenuIconComposable() {
        return menuIconComposable;
    }

    public final BinaryFunction getBackIconComposable() {
        return backIconComposable;
    }

    public static e0_2 menuButtonIcon(p_2 composer, int $composer) {
        return drawMenuButtonIcon(composer, $composer);
    }

    public static e0_2 backButtonIcon(p_2 composer, int $composer) {
        return drawBackButtonIcon(composer, $composer);
    }

    private static final e0_2 drawMenuButtonIcon(p_2 composer, int $composer) {
        int $dirty = $composer;
        boolean it = ($dirty & 3) != 2;
        int force = $dirty & 1;
        u_2 impl = (u_2) composer;
        // Draws the icon unless the composer lets this group be skipped
        if (impl.U(force, it)) {
            Modifier2 modifier = TagModifiers.withTag(SizeModifiers.size(ModifierCompanion.INSTANCE, 24), "VideoCoverVideoViewMenuButtonIcon");
            IconComposables.icon(com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.menu(), impl, 0), null, modifier, AppColors.INSTANCE.iconColor(), impl, 440, 0);
        } else {
            impl.X();
        }
        return e0_2.a;
    }

    private static final e0_2 drawBackButtonIcon(p_2 composer, int $composer) {
        int $dirty = $composer;
        boolean it = ($dirty & 3) != 2;
        int force = $dirty & 1;
        u_2 impl = (u_2) composer;
        // Draws the icon unless the composer lets this group be skipped
        if (impl.U(force, it)) {
            Modifier2 modifier = TagModifiers.withTag(SizeModifiers.size(ModifierCompanion.INSTANCE, 24), "VideoCoverVideoViewBackButtonIcon");
            IconComposables.icon(com.bumptech.glide.c_2.o0(AppIcons.INSTANCE.back(), impl, 0), null, modifier, AppColors.INSTANCE.iconColor(), impl, 440, 0);
        } else {
            impl.X();
        }
        return e0_2.a;
    }

    static {
        IndexedLambda menuBody = new IndexedLambda(7);
        menuIconComposable = new ComposableLambdaHolder(menuBody, false, -1448674995);
        IndexedLambda backBody = new IndexedLambda(8);
        backIconComposable = new ComposableLambdaHolder(backBody, false, 499205255);
    }

    public static final VideoCoverIcons INSTANCE = new VideoCoverIcons();
}
