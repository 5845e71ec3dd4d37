/*
 * Captures the full argument list of the comments screen composable so it can be called later
 * through the two-argument lambda interface. kind picks among the content, restart and body entry
 * points. Each of them receives the same fifteen captured values in the same order, followed by
 * the composer and the unboxed changed int.
 */
package app.comments3;

public final class ScreenContentLambda implements functions.BinaryFunction {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean expanded;
    public final lists.ProductList owner;
    public final functions.ClickCallback onFirst;
    public final functions.ClickCallback onSecond;
    public final functions.ClickCallback onThird;
    public final functions.UnaryFunction onFourth;
    public final functions.UnaryFunction onFifth;
    public final boolean enabled;
    public final functions.UnaryFunction onSixth;
    public final functions.TernaryFunction colors;
    public final app.screens.Screen style;
    public final int width;
    public final int height;
    public final int padding;

    /**
     * kind is the last parameter although it is the first field; the other fifteen parameters
     * follow the order every target expects.
     */
    public ScreenContentLambda(androidx.compose.ui.Modifier modifier, boolean expanded, lists.ProductList owner, functions.ClickCallback onFirst,
            functions.ClickCallback onSecond, functions.ClickCallback onThird, functions.UnaryFunction onFourth,
            functions.UnaryFunction onFifth, boolean enabled, functions.UnaryFunction onSixth, functions.TernaryFunction colors,
            app.screens.Screen style, int width, int height, int padding, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.expanded = expanded;
        this.owner = owner;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.enabled = enabled;
        this.onSixth = onSixth;
        this.colors = colors;
        this.style = style;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // The changed argument is unboxed inside each branch, so a null or non-Integer value
        // throws only after kind has been read, with the same outcome in all three branches.
        switch (kind) {
            case 0:
                {
                    int intValue = (Integer) changedObject;
                    return CommentsScreenKt.commentsScreenContent(modifier, expanded, owner, onFirst, onSecond, onThird, onFourth, onFifth,
                            enabled, onSixth, colors, style, width, height, padding, composer, intValue);
                }
            // kind 1 calls the restart entry point; 0 and 1 are the only explicit cases.
            case 1:
                {
                    int intValue = (Integer) changedObject;
                    return CommentsScreenKt.commentsScreenRestart(modifier, expanded, owner, onFirst, onSecond, onThird, onFourth, onFifth,
                            enabled, onSixth, colors, style, width, height, padding, composer, intValue);
                }
            // Any kind other than 0 or 1 reaches the body variant, negative values included.
            default:
                {
                    int intValue = (Integer) changedObject;
                    return CommentsScreenKt.commentsScreenBody(modifier, expanded, owner, onFirst, onSecond, onThird, onFourth, onFifth,
                            enabled, onSixth, colors, style, width, height, padding, composer, intValue);
                }
        }
    }
}
