/*
 * Shares feedback state: the activity helper, a pending request (null at start), the entered text
 * (empty at start), and two helpers built with this controller.
 */
package feedback

class FeedbackController(val feedbackActivityHelper: FeedbackActivityHelper) {
    var pendingRequest: com.google.crypto.tink.internal.s_2? = null
    val resultCallback: y6.a1_2 = y6.a1_2(25, this)
    var feedbackText: String = ""
    val eventHandler: FeedbackEventHandler = FeedbackEventHandler(this)
}
