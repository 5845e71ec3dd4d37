package feedback;

public abstract class FeedbackLocalsFour {

    /**
     * A single shared instance wrapping SCREENSHOT_CONTENT, created when the class loads.
     */
    public static final r1.d_2 localValue = new r1.d_2(
            ScreenContentLambda.SCREENSHOT_CONTENT, false, 790624531);

}
