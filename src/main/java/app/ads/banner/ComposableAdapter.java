/*
 * Adapts one of seven composable screen calls to a two-argument function, so that a captured set
 * of arguments can be run later with a Composer and an int. Each constructor stores its arguments
 * in the shared untyped fields and records a kind. invoke switches on that kind, casts each field
 * back to the type its target call expects, and forwards firstArg and secondArg, then the
 * Composer, then the int taken from its second argument. The field that holds a given value
 * differs per kind, so a constructor and its matching case must be changed together.
 */
package app.ads.banner;

import app.authsettings.AuthType;
import app.cart2.CartModel;
import app.chips.ChipWithStatesKt;
import androidx.compose.ui.Modifier;
import app.compose.state.StateProvider;
import app.compose2.ProfileSettingsScreen;
import androidx.compose.runtime.Composer;
import app.detail.ui.ProductViewKt;
import app.ingredients.ui.CookingTimeViewKt;
import app.profile.tag.ProfileCardViewKt;
import app.storecart2.ErrorText;
import app.theme.ThemeSettings;
import app.tooltip.TooltipState;
import app.ui.button2.ButtonIcon;
import app.ui.button2.ToggleSide;
import cart.ui.CartScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import product.ProductStore;
import britelor.BriteLor;

public final class ComposableAdapter implements Function2 {
    /**
     * Selects the branch in invoke. Kind 6, and any value outside 0 to 5, falls to the default
     * branch, which renders the cart screen.
     */
    public final int kind;
    /**
     * owner, spec, extra, function, handler and callback are untyped slots whose meaning depends
     * on kind. For example, kind 1 keeps a Function0 in spec, while every other kind keeps a
     * Modifier there.
     */
    public final Object owner;
    public final Object spec;
    public final boolean flag;
    public final Object extra;
    public final Object function;
    public final Object handler;
    public final Object callback;
    /**
     * firstArg and secondArg pass through unchanged as the two ints that come before the Composer
     * in every target call.
     */
    public final int firstArg;
    public final int secondArg;

    /**
     * Kind 0 puts progress in function, lastRequest in handler and webView in callback, matching
     * the casts in case 0.
     */
    public ComposableAdapter(WebViewState webPanel, Modifier currentUrl, boolean subtree, WebNavigator error, Function1 progress, WebNavigationClient lastRequest, ArticleItem webView, int $changed, int $force) {
        this.kind = 0;
        this.owner = webPanel;
        this.spec = currentUrl;
        this.flag = subtree;
        this.extra = error;
        this.function = progress;
        this.handler = lastRequest;
        this.callback = webView;
        this.firstArg = $changed;
        this.secondArg = $force;
    }

    /**
     * Kind 1 puts the Function0 paddingValues in spec, contentFn in function and isError in
     * handler, which is where case 1 reads them back.
     */
    public ComposableAdapter(ProductStore viewModel, Function1 contentFn, Function0 paddingValues, Function0 isLoading, Function1 isError, boolean onPageStarted, Function0 message, int url, int userInput) {
        this.kind = 1;
        this.owner = viewModel;
        this.function = contentFn;
        this.spec = paddingValues;
        this.extra = isLoading;
        this.handler = isError;
        this.flag = onPageStarted;
        this.callback = message;
        this.firstArg = url;
        this.secondArg = userInput;
    }

    /**
     * Kind 6 puts the String in extra and the ErrorText in handler, the slots the default branch
     * casts.
     */
    public ComposableAdapter(Modifier spec, CartModel owner, String extra, ErrorText handler, BriteLor callback, Function1 function, boolean flag, int firstArg, int secondArg) {
        this.kind = 6;
        this.spec = spec;
        this.owner = owner;
        this.extra = extra;
        this.handler = handler;
        this.callback = callback;
        this.function = function;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * kind comes from the last argument rather than being fixed. invoke gives kinds 3, 4 and 5
     * this same slot layout, with a Modifier in spec, a String in owner and the boolean in flag.
     * If a stored value does not fit the casts of its kind, the error appears only when invoke
     * runs, as a ClassCastException.
     */
    public ComposableAdapter(Modifier inner, String store, Object kClass, Object settings, boolean handler, Object firstArg, Object secondArg, int thirdArg, int fourthArg, int fifthArg) {
        this.kind = fifthArg;
        this.spec = inner;
        this.owner = store;
        this.extra = kClass;
        this.function = settings;
        this.flag = handler;
        this.handler = firstArg;
        this.callback = secondArg;
        this.firstArg = thirdArg;
        this.secondArg = fourthArg;
    }

    /**
     * Kind 2 stores the boolean in flag and the Function1 in function, matching the casts in
     * case 2.
     */
    public ComposableAdapter(Modifier spec, ThemeSettings owner, AuthType extra, Function0 handler, Function0 callback, boolean function, Function1 firstArg, int secondArg, int thirdArg) {
        this.kind = 2;
        this.spec = spec;
        this.owner = owner;
        this.extra = extra;
        this.handler = handler;
        this.callback = callback;
        this.flag = function;
        this.function = firstArg;
        this.firstArg = secondArg;
        this.secondArg = thirdArg;
    }

    @Override
    public final Object invoke(Object inner, Object store) {
        switch (this.kind) {
            case 0: {
                WebViewState webPanel = (WebViewState)this.owner;
                Modifier currentUrl = (Modifier)this.spec;
                boolean subtree = this.flag;
                WebNavigator error = (WebNavigator)this.extra;
                Function1 progress = (Function1)this.function;
                WebNavigationClient lastRequest = (WebNavigationClient)this.handler;
                ArticleItem webView = (ArticleItem)this.callback;
                Composer $composer = (Composer)inner;
                int $changed = ((Number)store).intValue();
                // Every branch uses this argument order: the stored values, firstArg and
                // secondArg, the Composer, and then the int given at invoke time.
                return BookmarkPanel.show(webPanel, currentUrl, subtree, error, progress, lastRequest, webView, this.firstArg, this.secondArg, $composer, $changed);
            }
            case 1: {
                ProductStore viewModel = (ProductStore)this.owner;
                Function1 contentFn = (Function1)this.function;
                Function0 paddingValues = (Function0)this.spec;
                Function0 isLoading = (Function0)this.extra;
                Function1 isError = (Function1)this.handler;
                boolean onPageStarted = this.flag;
                Function0 message = (Function0)this.callback;
                Composer url = (Composer)inner;
                int $composer = ((Number)store).intValue();
                return ProductViewKt.ProductViewStoreEntry(viewModel, contentFn, paddingValues, isLoading, isError, onPageStarted, message, this.firstArg, this.secondArg, url, $composer);
            }
            case 2: {
                Modifier spec = (Modifier)this.spec;
                ThemeSettings owner = (ThemeSettings)this.owner;
                AuthType extra = (AuthType)this.extra;
                Function0 handler = (Function0)this.handler;
                Function0 callback = (Function0)this.callback;
                boolean function = this.flag;
                Function1 firstArg = (Function1)this.function;
                Composer $composer = (Composer)inner;
                int $changed = ((Number)store).intValue();
                return ProfileSettingsScreen.showProfileSettings(spec, owner, extra, handler, callback, function, firstArg, this.firstArg, this.secondArg, $composer, $changed);
            }
            case 3:
                // Kind 3 requires handler to be a StateProvider and callback a Function1. A
                // mismatch throws ClassCastException.
                return CookingTimeViewKt.renderDigitsField((Modifier)this.spec, (String)this.owner, (String)this.extra, (Function1)this.function, this.flag, (StateProvider)this.handler, (Function1)this.callback, this.firstArg, this.secondArg, (Composer)inner, (int)((Number)store).intValue());
            case 4:
                // Kind 4 reads a TooltipState from function and two Function0 callbacks from
                // handler and callback.
                return ProfileCardViewKt.authorizedProfileCard((Modifier)this.spec, (String)this.owner, (String)this.extra, (TooltipState)this.function, this.flag, (Function0)this.handler, (Function0)this.callback, this.firstArg, this.secondArg, (Composer)inner, (int)((Number)store).intValue());
            case 5:
                // Kind 5 expects a ButtonIcon in extra, a ToggleSide in function and a String, not
                // a function, in callback.
                return ChipWithStatesKt.chipWithStates((Modifier)this.spec, (String)this.owner, (ButtonIcon)this.extra, (ToggleSide)this.function, this.flag, (Function0)this.handler, (String)this.callback, this.firstArg, this.secondArg, (Composer)inner, (int)((Number)store).intValue());
            default:
                // Runs for kind 6 and for every kind not matched above, casting the fields to the
                // cart screen's parameter types.
                return CartScreenKt.renderCartScreen((Modifier)this.spec, (CartModel)this.owner, (String)this.extra, (ErrorText)this.handler, (BriteLor)this.callback, (Function1)this.function, this.flag, this.firstArg, this.secondArg, (Composer)inner, (int)((Number)store).intValue());
        }
    }
}
