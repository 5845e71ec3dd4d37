/*
 * Wrap each of two preview composables in FeedbackTheme so they render with its styling.
 */
package feedback

import androidx.compose.runtime.Composable

@Composable
fun FeedbackPreviews() {
    FeedbackTheme {
        FeedbackPreviewA()
    }
}

@Composable
fun FeedbackSecondPreview() {
    FeedbackTheme {
        FeedbackPreviewB()
    }
}
