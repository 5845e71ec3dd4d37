/*
 * Wraps one MutableState as a one-argument callback whose effect is chosen by kind. Most kinds
 * cast the argument to the expected type and pass the state and the value to a helper in the
 * owning view. Kinds 1, 2 and 28 and the default branch work on the state directly. Kind 1 draws
 * with a color read from the state, kind 2 applies a function held in the state, kind 28 stores
 * the text to show, and the default stores a list. The state is final, so one instance always
 * targets the same holder.
 */
package app.ads.banner;

import ad.banner.AdBannerHelpers;
import ad.banner.NativeBannerAdViewKt;
import ad.banner.PromoBannerCarouselViewKt;
import ad.banner.SliderBannerAdViewKt;
import ad.banner.SmallBannerAdViewKt;
import hz.AnalyticsLogViewKt;
import app.compose.runtime.NewsItem;
import app.core.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import app.coroutines7.Unit;
import app.ingredients.ui.UgcRecipeViewKt;
import app.location2.LocationSuggesterKt;
import app.markup.EmbedEvmeVioViewKt;
import app.materials.ui.MaterialAgeConfirmationViewKt;
import app.ui.Dimens;
import app.ui.ingredient.UgcIngredient;
import app.videocover.VideoCoverViewKt;
import drawing.DrawScope;
import kotlin.jvm.functions.Function1;
import graphics.Color2;
import java.util.List;
import ru.x5.media.ad.AdLoader;
import ru.x5.media.presentation.ui.banner.SingleBannerView;
import snapshot.SnapshotProviderKt;
import app.render.TextSubstitutionValue;
import text.AnnotatedText;
import text.RoomDatabaseBase;
import textinput.TextFieldValue;

public final class StateUpdater implements Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * kind is not range-checked, so every value above 28 takes the list-storing default branch.
     */
    public StateUpdater(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object param) {
        MutableState sv;
        boolean flag;
        switch (kind) {
            case 0:
                return WebScreen.setStringState(this.state, param);
            case 1:
                // The state must hold a Color2. Its value, two packed points built from the Dimens
                // sizes, and the f2 size are passed to drawCircleRaw$default.
                DrawScope dS = (DrawScope)param;
                long l = ((Color2)this.state.getValue()).value;
                float f = dS.toPx(Dimens.SIZE_START);
                float f2 = dS.toPx(Dimens.SIZE_END);
                float f3 = f2 / 2;
                // The center is a packed long with y in its low 32 bits. Masking those bits and
                // reinterpreting them as a float gives the y coordinate.
                float y = Float.intBitsToFloat((int)(dS.getCenter() & 0xffffffffL));
                // Packs x into the high 32 bits and y into the low 32 bits. The mask stops the
                // sign extension of y's int bits from overwriting x. For example, with f at 100 px
                // and f2 at 20 px, f3 is 10, so the two points sit at x 10 and x 90 on the center
                // line.
                long l2 = (long)Float.floatToRawIntBits(f3) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                float y2 = Float.intBitsToFloat((int)(dS.getCenter() & 0xffffffffL));
                long l3 = (long)Float.floatToRawIntBits(f - f3) << 32 | 0xffffffffL & Float.floatToRawIntBits(y2);
                DrawScope.drawCircleRaw$default(dS, l, l2, l3, f2, 480);
                return Unit.INSTANCE;
            case 2:
                Float f4 = (Float)param;
                // For kind 2, state must hold a Function1 that returns a Number. The result is
                // unboxed to float.
                return ((Number)((Function1)this.state.getValue()).invoke(f4)).floatValue();
            case 3:
                sv = this.state;
                String it = (String)param;
                return LocationSuggesterKt.onAddressInput(sv, it);
            case 4:
                sv = this.state;
                TextFieldValue textFieldValue = (TextFieldValue)param;
                return LocationSuggesterKt.onAddressStateChanged(sv, textFieldValue);
            case 5:
                return EmbedEvmeVioViewKt.updateInitialWidth(this.state, (NewsItem)param);
            case 6:
                return EmbedEvmeVioViewKt.updateWidth(this.state, (NewsItem)param);
            case 7:
                return MaterialAgeConfirmationViewKt.disposableEffect(this.state, (DisposableEffectScope)param);
            case 8:
                return SnapshotProviderKt.handleResult(this.state, (RoomDatabaseBase)param);
            case 9:
                // The Boolean is unboxed here, so a null param throws NullPointerException. The
                // same applies to every boolean case and to the Integer in case 13.
                flag = (Boolean)param;
                return AnalyticsLogViewKt.setFlagValue(this.state, flag);
            case 10:
                return AnalyticsLogViewKt.onQueryInput(this.state, (String)param);
            case 11:
                flag = (Boolean)param;
                return AnalyticsLogViewKt.setFlagState(this.state, flag);
            case 12:
                return UgcRecipeViewKt.onItemSelected(this.state, (UgcIngredient)param);
            case 13:
                int intValue = (Integer)param;
                return UgcRecipeViewKt.setIntValue(this.state, intValue);
            case 14:
                flag = (Boolean)param;
                return VideoCoverViewKt.setFlag(this.state, flag);
            case 15:
                return NativeBannerAdViewKt.updateText(this.state, (String)param);
            case 16:
                flag = (Boolean)param;
                return NativeBannerAdViewKt.setShownFlag(this.state, flag);
            case 17:
                flag = (Boolean)param;
                return NativeBannerAdViewKt.setFlagOn(this.state, flag);
            case 18:
                flag = (Boolean)param;
                return NativeBannerAdViewKt.setFlagOff(this.state, flag);
            case 19:
                flag = (Boolean)param;
                return NativeBannerAdViewKt.setFlagEnabled(this.state, flag);
            case 20:
                flag = (Boolean)param;
                return NativeBannerAdViewKt.updateFlag(this.state, flag);
            case 21:
                return AdBannerHelpers.attachLoader(this.state, (AdLoader)param);
            case 22:
                return AdBannerHelpers.attachBannerView(this.state, (SingleBannerView)param);
            case 23:
                flag = (Boolean)param;
                return PromoBannerCarouselViewKt.setBooleanState(this.state, flag);
            case 24:
                flag = (Boolean)param;
                return SliderBannerAdViewKt.bindStateValue(this.state, flag);
            case 25:
                return SmallBannerAdViewKt.updateText(this.state, (String)param);
            case 26:
                flag = (Boolean)param;
                return SmallBannerAdViewKt.setLoadingState(this.state, flag);
            case 27:
                flag = (Boolean)param;
                return SmallBannerAdViewKt.setFlagState(this.state, flag);
            case 28:
                TextSubstitutionValue substitutionValue = (TextSubstitutionValue)param;
                // Shows the substitution while showingSubstitution is set and the original text
                // otherwise. The chosen text replaces the state's value.
                AnnotatedText it13 = substitutionValue.showingSubstitution ? substitutionValue.substitution : substitutionValue.original;
                this.state.setValue(it13);
                return Unit.INSTANCE;
            default:
                List list = (List)param;
                MutableState sv2 = this.state;
                // Only the default branch checks state for null. The other branches hand it on or
                // call it directly.
                if (sv2 != null) {
                    sv2.setValue(list);
                }
                return Unit.INSTANCE;
        }
    }
}
