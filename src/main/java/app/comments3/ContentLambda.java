/*
 * Routes a composable call with a captured modifier and click callback to the search prompt
 * content (mode 0) or to the cooking step content (any other mode). The composer is cast and the
 * changed int unboxed before the choice.
 */
package app.comments3;

import app.ingredients.ui.CookingStepUiKt;

public final class ContentLambda implements functions.BinaryFunction {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final functions.ClickCallback content;

    /**
     * Mode comes first among the parameters, and content precedes modifier.
     */
    public ContentLambda(int mode, functions.ClickCallback content, androidx.compose.ui.Modifier modifier) {
        this.mode = mode;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int intValue = (Integer) changedObject;
        switch (mode) {
            case 0:
                return SearchComposables.searchPromptContent(modifier, content, composer, intValue);
            default:
                return CookingStepUiKt.stepContent(modifier, content, composer, intValue);
        }
    }
}
