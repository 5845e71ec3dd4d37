/*
 * Feeds a single captured modifier into one of six content composables, chosen by mode, when
 * invoked with a composer and a changed int.
 */
package app.comments3;

public final class ModifierContentLambda implements functions.BinaryFunction {
    public final int mode;
    /**
     * Despite its name, this holds the modifier passed as the first argument to every target.
     */
    public final androidx.compose.ui.Modifier state;

    public ModifierContentLambda(androidx.compose.ui.Modifier state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // A null or non-Integer second argument throws here, before the target is picked.
        int intValue = (Integer) changedObject;
        switch (mode) {
            case 0:
                return CommentComposablesKt.commentsContent(state, composer, intValue);
            case 1:
                return headers.HeaderContent.content(state, composer, intValue);
            case 2:
                return footers.FooterContent.content(state, composer, intValue);
            case 3:
                return banners.BannerContent.content(state, composer, intValue);
            case 4:
                return panels.PanelContent.content(state, composer, intValue);
            // Mode 5 and every value outside 0 to 4 render card content.
            default:
                return cards.CardContent.content(state, composer, intValue);
        }
    }
}
