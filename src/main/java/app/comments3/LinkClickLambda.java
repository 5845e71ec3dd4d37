/*
 * Turns a link index into a click-handler call. invoke unboxes the index and hands it, together
 * with the captured styled text, link processor, context and translation key, to one of three
 * handleLinkClick variants chosen by mode.
 */
package app.comments3;

public final class LinkClickLambda implements functions.UnaryFunction {
    public final int mode;
    public final app.ui.components3.StyledText root;
    public final app.navigation2.LinkProcessor linkConfigs;
    public final activity.Context2 linkParserConfigs;
    public final String translationKey;

    public LinkClickLambda(app.ui.components3.StyledText root, app.navigation2.LinkProcessor linkConfigs, activity.Context2 linkParserConfigs, String translationKey,
            int mode) {
        this.mode = mode;
        this.root = root;
        this.linkConfigs = linkConfigs;
        this.linkParserConfigs = linkParserConfigs;
        this.translationKey = translationKey;
    }

    @Override
    public final Object invoke(Object indexObject) {
        int mode = this.mode;
        int intValue = (Integer) indexObject;
        // Mode 0 uses the comments screen handler, 1 the comment composables handler, and every
        // other value the shared link click handler.
        switch (mode) {
            case 0:
                return CommentsScreenKt.handleLinkClick(root, linkConfigs, linkParserConfigs, translationKey, intValue);
            case 1:
                return CommentComposablesKt.handleLinkClick(root, linkConfigs, linkParserConfigs, translationKey, intValue);
            default:
                return linkhandling.LinkClickHandler.handleLinkClick(root, linkConfigs, linkParserConfigs, translationKey, intValue);
        }
    }
}
