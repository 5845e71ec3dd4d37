/*
 * Binds a one-argument callback to a comment so it can be fired as a no-argument click. invoke
 * passes both values to one of five handlers chosen by mode and returns that handler's result.
 */
package app.comments3;

public final class CommentCallbackLambda implements functions.ClickCallback {
    public final int mode;
    public final functions.UnaryFunction callback;
    public final comment.Comment item;

    public CommentCallbackLambda(functions.UnaryFunction callback, comment.Comment item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so
     * either argument order yields an identical object.
     */
    public CommentCallbackLambda(comment.Comment item, functions.UnaryFunction callback, int mode) {
        this.mode = mode;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    comment.Comment comment = item;
                    return FilterItem.passOptionalValue(callback, comment);
                }
            case 1:
                return FilterItem.passValueToCallback(callback, item);
            case 2:
                {
                    comment.Comment comment = item;
                    return CommentsView.emptyAction(callback, comment);
                }
            case 3:
                return dismiss.CommentDismissKt.invokeOnDismissed(callback, item);
            // Mode 4 and every value outside 0 to 3 go to handleDismiss.
            default:
                return dismiss.CommentDismissKt.handleDismiss(callback, item);
        }
    }
}
