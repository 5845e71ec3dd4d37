/*
 * Bundles one androidx.compose.ui.Modifier, one kotlin.jvm.functions.Function0 and two ints with a
 * kind code into a single Function2, so one class serves as the two-argument callback for 29
 * numbered kinds plus a default. invoke treats o as the Composer and o1 as the boxed changed
 * flags, then calls the function that kind selects. Every branch uses the same argument order:
 * owner, state, firstInt, secondInt, the Composer and o1's value. Each returns what its callee
 * returns. The fields are final and set once, so repeated invocations see the same captured
 * values.
 */
package app.compose.lambdas;

import app.checkout.ui.CheckoutComposables;

import app.comments3.CommentComposablesKt;
import app.comments3.CommentsScreenKt2;
import app.comments3.SearchComposables;

import app.compose2.SearchSection;

import app.content.UnderConstructionScreenKt;

import app.food2.FoodTopAppBarKt;
import app.food2.SearchTopAppBarKt;

import app.ingredients.ui.CookingStepUiKt;
import app.ingredients.ui.PromoCodeScreen;

import app.login.nav.ScreenComposables;

import app.materials.ui.BlockedContentKt;
import app.materials.ui.BlockedPluginKt;

import app.nav.ZoomableGalleryKt;

import app.profile.tag.ProfileCardViewKt;

import app.ui.card.ShareButtonKt;

import app.ui.screens.ProfilePrivateTopAppBarKt;

import bottomsheet.BottomSheetViews;

import main.ui.AuthorProfileKt;
import main.ui.FeedItemsKt;

import ui.authorcard.AuthorCardUiKt;

import welnevio.ui.ErrorRetryViewKt;
import welnevio.ui.WelneVioScreenKt2;

import app.food.FoodComposables;

import app.sections.SectionComposables;

import app.actionsheet.ActionSheetComposables;

import app.actions.ActionComposables;

public final class DispatchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Typed androidx.compose.ui.Modifier; every branch passes it second, right after owner.
     */
    public final androidx.compose.ui.Modifier state;
    /**
     * The Function0 each branch passes first. The constructor stores it as given without any null
     * check.
     */
    public final kotlin.jvm.functions.Function0 owner;
    /**
     * Forwarded unchanged in every branch, before the Composer. Unlike ActionLambda branches 5, 19
     * and 27, no branch here folds either int into updateChangedFlags.
     */
    public final int firstInt;
    public final int secondInt;
    /**
     * Selects the callee. Values 0 to 28 each have a case, and every other value goes to
     * ProfilePrivateTopAppBarKt.profileIconButtonEntry.
     */
    public final int kind;
    /**
     * The parameter order differs from the call order in invoke: the Modifier comes first here but
     * is passed second in every call.
     */
    public DispatchLambda(androidx.compose.ui.Modifier state, kotlin.jvm.functions.Function0 owner, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * o1 is unboxed directly, so a null throws NullPointerException and a non-Integer throws
     * ClassCastException before any callee runs.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // The fields need no casts because their declared types fit every callee; only kind
        // decides which function runs.
        switch (kind) {
            // MaterialStateViewKt resolves from this package, and QuadDispatch branch 0 calls the
            // same class.
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MaterialStateViewKt.videoCoverEmptyWithRetry(owner, state, firstInt, secondInt, composer, changed);
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return AuthorCardUiKt.AuthorCardFrameEntry(owner, state, firstInt, secondInt, composer, changed);
            }
            // ActionComposables.renderAction here and ActionSheetComposables.renderAction in
            // branch 16 share a method name but belong to different classes, so kinds 2 and 16 are
            // not interchangeable.
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ActionComposables.renderAction(owner, state, firstInt, secondInt, composer, changed);
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ErrorRetryViewKt.ErrorRetry(owner, state, firstInt, secondInt, composer, changed);
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                // Calls the same welnevio.ui WelneVioScreenKt2 class that ActionLambda branch 4
                // uses, through a different method.
                return WelneVioScreenKt2.topBarSection(owner, state, firstInt, secondInt, composer, changed);
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ScreenComposables.screenWithPaddingAndContent(owner, state, firstInt, secondInt, composer, changed);
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return BottomSheetViews.bottomSheetViewWithModifier(owner, state, firstInt, secondInt, composer, changed);
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return CheckoutComposables.invokeContent(owner, state, firstInt, secondInt, composer, changed);
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ZoomableGalleryKt.showErrorScreen(owner, state, firstInt, secondInt, composer, changed);
            }
            // Branch 9 uses app.compose2.SearchSection and branch 10 uses
            // app.comments3.SearchComposables. Both take the same owner and state pair.
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return SearchSection.invokeSearchBar(owner, state, firstInt, secondInt, composer, changed);
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return SearchComposables.searchBarWithDefaults(owner, state, firstInt, secondInt, composer, changed);
            }
            // Branches 11 and 12 both call app.comments3.CommentComposablesKt. That class is
            // distinct from the app.comment.ui class of the same simple name used by ActionLambda
            // branch 24.
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return CommentComposablesKt.commentActionButton(owner, state, firstInt, secondInt, composer, changed);
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return CommentComposablesKt.sendCommentButton(owner, state, firstInt, secondInt, composer, changed);
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return CommentsScreenKt2.showAuthSectionDefault(owner, state, firstInt, secondInt, composer, changed);
            }
            // Branches 14 and 15 call two separate classes in app.materials.ui.
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return BlockedPluginKt.BlockedPlug(owner, state, firstInt, secondInt, composer, changed);
            }
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return BlockedContentKt.unblockButton(owner, state, firstInt, secondInt, composer, changed);
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ActionSheetComposables.renderAction(owner, state, firstInt, secondInt, composer, changed);
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return PromoCodeScreen.renderWithModifier(owner, state, firstInt, secondInt, composer, changed);
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return CookingStepUiKt.actionRow(owner, state, firstInt, secondInt, composer, changed);
            }
            case 19: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return UnderConstructionScreenKt.showConstructionContent(owner, state, firstInt, secondInt, composer, changed);
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                // Branches 20 and 21 call two different top-bar classes from app.food2.
                return SearchTopAppBarKt.topAppBarRow(owner, state, firstInt, secondInt, composer, changed);
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return FoodTopAppBarKt.ActionButton(owner, state, firstInt, secondInt, composer, changed);
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return SectionComposables.renderSection(owner, state, firstInt, secondInt, composer, changed);
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return FoodComposables.renderFood(owner, state, firstInt, secondInt, composer, changed);
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ShareButtonKt.ShareButtonEntry(owner, state, firstInt, secondInt, composer, changed);
            }
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ProfileCardViewKt.agreementCard(owner, state, firstInt, secondInt, composer, changed);
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return AuthorProfileKt.SubscribeButton(owner, state, firstInt, secondInt, composer, changed);
            }
            // Branches 27 and 28 both call FeedItemsKt and differ only in the method.
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return FeedItemsKt.VideoCoverLoaderAction(owner, state, firstInt, secondInt, composer, changed);
            }
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return FeedItemsKt.loginBlockEntry(owner, state, firstInt, secondInt, composer, changed);
            }
            // Handles kind 29 and every other unmatched value, so an out-of-range kind does not
            // throw here; it quietly calls profileIconButtonEntry.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ProfilePrivateTopAppBarKt.profileIconButtonEntry(owner, state, firstInt, secondInt, composer, changed);
            }
        }
    }
}
