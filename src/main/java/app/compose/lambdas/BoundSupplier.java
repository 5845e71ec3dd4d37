/*
 * Wraps one MutableState and a caseId into a kotlin Function0, so that a no-argument callback can
 * act on that state later. invoke switches on caseId and passes the state to one of many top-level
 * handlers, returning their result. Cases 23, 24 and 27 instead read the state's current value and
 * use it directly. Both fields are final, so every call uses the same state and case.
 */
package app.compose.lambdas;

import app.ads.banner.BannerKt;
import app.ads.banner.WebScreen;
import hz.AnalyticsLogViewKt;
import app.comments3.CommentItemKt;
import app.ingredients.ui.UgcRecipeViewKt;
import app.markup.MaterialDescriptionKt;
import app.profile.tag.ProfileScreen;
import app.profile2.ProfileContent;
import app.profile2.ProfileScreenKt;
import app.videocover.VideoCoverViewKt;
import auth.ui.AuthScreenKt;
import recipe.order.ui.VelmeZaDetailsKt;
import ui.authorcard.AuthorCardUiKt;
import welnevio.ui.CommonViewKt;

/**
 * No-argument lambda bound to a state holder; {@code caseId} selects which action
 * runs against that state.
 */
public final class BoundSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the handler: values 0..28 have their own cases, and any other value, including
     * negatives, runs hideSheet.
     */
    public final int caseId;

    /**
     * Passed as is to every handler. Its held value must fit the chosen case: a Function1 for
     * cases 23 and 24, and a Function0 for case 27.
     */
    public final androidx.compose.runtime.MutableState state;

    public BoundSupplier(androidx.compose.runtime.MutableState state, int caseId) {
        super();
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return FolderEditorKt.expandFolder(state);
            case 1:
                return FolderEditorKt.collapseFolder(state);
            case 2:
                return AuthorCardUiKt.expandAuthorCard(state);
            case 3:
                return WebScreen.handleAction(state);
            case 4:
                return BannerKt.bannerState(state);
            case 5:
                return CommonViewKt.collapseSection(state);
            case 6:
                return CommonViewKt.expandSection(state);
            case 7:
                return MaterialDescriptionKt.collapseState(state);
            case 8:
                return MaterialDescriptionKt.expandState(state);
            case 9:
                return AuthScreenKt.onDismissRequest(state);
            case 10:
                return CommentItemKt.enableFlag(state);
            case 11:
                return CommentItemKt.disableFlag(state);
            case 12:
                return ProfileContent.showDetails(state);
            case 13:
                return ProfileScreenKt.openMenu(state);
            case 14:
                return ProfileScreenKt.closeMenu(state);
            case 15:
                return AnalyticsLogViewKt.clearLogs(state);
            case 16:
                return AnalyticsLogViewKt.setTrue(state);
            case 17:
                return AnalyticsLogViewKt.setFalse(state);
            case 18:
                return UgcRecipeViewKt.clearPendingValue(state);
            case 19:
                return UgcRecipeViewKt.dismissDialog(state);
            case 20:
                return UgcRecipeViewKt.clearSelection(state);
            case 21:
                return VideoCoverViewKt.enableFlag(state);
            case 22:
                return VideoCoverViewKt.clearFlag(state);
            case 23:
                // Reads the state's value on every invoke, so later changes are picked up, and
                // builds a new wrapper each time. Any non-null value that is not an kotlin.jvm.functions.Function1 throws
                // ClassCastException.
                return new j0.i_2((kotlin.jvm.functions.Function1) state.getValue());
            case 24:
                // Follows the same pattern as case 23 with a different wrapper: the value is read
                // afresh on every invoke and must be a Function1.
                return new k0.h_2((kotlin.jvm.functions.Function1) state.getValue());
            case 25:
                return VelmeZaDetailsKt.collapseSheetEntry(state);
            case 26:
                return VelmeZaDetailsKt.expandSheetEntry(state);
            case 27:
                // Calls the stored Function0 on every invoke and casts its result to l0.f0_2. A
                // null state value throws NullPointerException, and a non-null result of another
                // type throws ClassCastException.
                return (l0.f0_2) ((kotlin.jvm.functions.Function0) state.getValue()).invoke();
            case 28:
                return ProfileScreen.showSheet(state);
            // Also runs for any caseId outside 0..28.
            default:
                return ProfileScreen.hideSheet(state);
        }
    }
}
