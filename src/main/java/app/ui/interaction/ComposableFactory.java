/*
 * Adapts a stored Function0 to a three-argument composable callback, chosen by kind. Kind 0 builds
 * a Modifier inside its own composition group, using a provider read from a composition local and
 * a remembered key. Kinds 1 to 4 and the default branch each pass the function, the typed scope,
 * the Composer and an int to one screen or view function.
 */
package app.ui.interaction;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.DefaultKeys;
import app.dispatch.FragmentUtils;
import app.ingredients.ui.UgcRecipeViewKt;
import app.markup.LinkCard;
import app.ui.core.BottomSheetScope;
import app.ui.core.ContentScope;
import app.ui.core.FoodTopAppBarScope;
import bottomsheet.BottomSheetViews;
import destinations.OnBoardingBlock;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import interaction.Key;
import onboarding.OnBoardingNavigationKt;
import welnevio.ui.WelneVioScreenKt2;

public final class ComposableFactory implements Function3 {
    public final int kind;
    public final Function0 factory;

    public ComposableFactory(Function0 factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object op1, Object op2, Object op3) {
        switch (this.kind) {
            case 0: {
                Modifier p1 = (Modifier)op1;
                Composer p2 = (Composer)op2;
                ((Number)op3).intValue();
                ComposerImpl composerImpl = (ComposerImpl)p2;
                // Every startGroup here is matched by an endGroup before the method returns, which
                // keeps the composer's group structure the same across recompositions.
                composerImpl.startGroup(-756081143);
                DefaultLocalProvider provider = (DefaultLocalProvider)composerImpl.consume(DispatchOptions.LocalDefault);
                Key key;
                // The two branches use different group keys, so switching the provider type does
                // not reuse the other branch's slots. A CampaignSettings provider gets an empty
                // group and no key.
                if (provider instanceof CampaignSettings) {
                    composerImpl.startGroup(-1604682242);
                    composerImpl.endGroup(false);
                    key = null;
                } else {
                    composerImpl.startGroup(-1604549624);
                    Object remembered = composerImpl.rememberedValue();
                    // rememberedValue returns DefaultKeys.defaultKey when nothing has been stored
                    // yet. Only then is a key created through
                    // FragmentUtils.createRememberedObject; otherwise the stored key is reused.
                    key = (Key)(remembered == DefaultKeys.defaultKey ? FragmentUtils.createRememberedObject(composerImpl) : remembered);
                    composerImpl.endGroup(false);
                }
                Modifier modifier = ContentHost.createModifierNode(Modifier.Companion, key, provider, true, null, this.factory);
                composerImpl.endGroup(false);
                return modifier;
            }
            case 1: {
                FoodTopAppBarScope p1 = (FoodTopAppBarScope)op1;
                Composer p2 = (Composer)op2;
                // Unlike case 0, these branches cast the int argument to Integer, so a boxed
                // number of any other type throws ClassCastException.
                int intValue = (Integer)op3;
                return WelneVioScreenKt2.topAppBar(this.factory, p1, p2, intValue);
            }
            case 2: {
                BottomSheetScope p1 = (BottomSheetScope)op1;
                Composer p2 = (Composer)op2;
                int intValue = (Integer)op3;
                return BottomSheetViews.bottomSheetView(this.factory, p1, p2, intValue);
            }
            case 3: {
                ContentScope p1 = (ContentScope)op1;
                Composer p2 = (Composer)op2;
                int intValue = (Integer)op3;
                return LinkCard.renderClickableCard(this.factory, p1, p2, intValue);
            }
            case 4: {
                FoodTopAppBarScope p1 = (FoodTopAppBarScope)op1;
                Composer p2 = (Composer)op2;
                int intValue = (Integer)op3;
                return UgcRecipeViewKt.showTopAppBarInfoButton(this.factory, p1, p2, intValue);
            }
            default: {
                OnBoardingBlock p1 = (OnBoardingBlock)op1;
                Composer p2 = (Composer)op2;
                int intValue = (Integer)op3;
                return OnBoardingNavigationKt.onboardingScreen(this.factory, p1, p2, intValue);
            }
        }
    }
}
