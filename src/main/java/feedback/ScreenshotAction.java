/*
 * The three screenshot actions that ScreenshotPresenter turns into a message dialog.
 */
package feedback;

public enum ScreenshotAction {
    DELETE_SCREENSHOT,
    DELETE_FROM_GALLERY,
    MAX_SCREENSHOT_NUMBER
}
