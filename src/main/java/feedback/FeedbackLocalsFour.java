/*
 * Holds one static composable lambda wrapping ScreenContentLambda.SCREENSHOT_CONTENT under a fixed
 * key, created once when the class loads.
 */
package feedback;

public abstract class FeedbackLocalsFour {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl localValue = new androidx.compose.runtime.internal.ComposableLambdaImpl(790624531, false, ScreenContentLambda.SCREENSHOT_CONTENT);

}
